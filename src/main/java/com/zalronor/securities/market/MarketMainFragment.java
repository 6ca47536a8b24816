/*
 * Top-level market screen with two pages, the watchlist and the market overview, switched by a
 * two-title tab bar or by swiping the ViewPager. Both paths keep the selected tab and the left
 * icon in step. The left icon's visibility and image follow mOptionalStatus, which arrives through
 * the local ACTION_OPTION_IS_SORTED broadcast. Tapping the icon either broadcasts a sort cancel or
 * opens the watchlist edit screen, and the receiver lives from onCreate to onDestroy.
 */
package com.zalronor.securities.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zalronor.securities.market.activity.MarketOptionalEditActivity;
import com.zalronor.securities.market.fragment.MarketFragment;
import com.zalronor.securities.market.fragment.MarketOptionalFragment;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketTwoTitleTabView;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;

public class MarketMainFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, MarketTwoTitleTabView.OnTabClickListener{
    private ViewPager mViewPager;
    private ImageView mLeftView;
    private MarketTwoTitleTabView mTabView;
    /**
     * 0 hides the left icon, 1 shows the edit icon and opens the editor on tap, and 2 shows the
     * restore icon and cancels sorting on tap.
     */
    private int mOptionalStatus = 0;
    /**
     * Selected page index, where 0 is the watchlist and 1 is the market page.
     */
    private int mCurrentTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptionalStatus = 0;
        // Registered with the fragment rather than its view, so status updates arrive even while
        // no view exists; onDestroy unregisters it.
        registerLocalReceiver(getContext(), "ACTION_OPTION_IS_SORTED");
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_main_fragment;
    }

    @Override
    public void initView(View rootView) {
        mLeftView = (ImageView) rootView.findViewById(R.id.market_left);
        mTabView = (MarketTwoTitleTabView) rootView.findViewById(R.id.title_view);
        mTabView.setLeftTabText(getString(R.string.market_optional_fragment_title));
        mTabView.setRightTabText(getString(R.string.market_text));
        mTabView.setListener(this);

        mLeftView.setOnClickListener(this);
        rootView.findViewById(R.id.search_btn).setOnClickListener(this);

        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        initTabAndViewPager();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            MarketNavigator.launchSearch(getContext());
        } else if (v.getId() == R.id.market_left) {
            // In state 2 a tap switches to state 1 at once and broadcasts the cancel, and in state
            // 0 a tap does nothing.
            if (mOptionalStatus == 2) {
                mOptionalStatus = 1;
                mLeftView.setImageResource(R.drawable.market_optional_edit_icon);
                sendLocalBroadcast(getContext(), new Intent("ACTION_OPTION_CANCEL_SORTED"));
            } else if (mOptionalStatus == 1) {
                Intent intent = new Intent(getContext(), MarketOptionalEditActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mTabView.selectTab(position);
        // The icon belongs only to the watchlist page, and only when a status is set.
        if (position == 0) {
            if (mOptionalStatus != 0) {
                mLeftView.setVisibility(View.VISIBLE);
            } else {
                mLeftView.setVisibility(View.GONE);
            }
        } else {
            mLeftView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void clickLeftTab(String tabText) {
        mCurrentTab = 0;
        // When the page changes this also fires onPageSelected, which applies the same icon rule.
        mViewPager.setCurrentItem(mCurrentTab);
        if (mOptionalStatus != 0) {
            mLeftView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickRightTab(String tabText) {
        mCurrentTab = 1;
        mViewPager.setCurrentItem(mCurrentTab);
        mLeftView.setVisibility(View.GONE);
    }

    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getChildFragmentManager());
        // Array order fixes the page indices: 0 is the watchlist and 1 is the market, matching the
        // left and right tabs.
        MarketBaseFragment[] fragments = new MarketBaseFragment[]{
                new MarketOptionalFragment(), new MarketFragment()};
        for (MarketBaseFragment fragment : fragments) {
            adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(0);
        // mCurrentTab starts at 0, so the watchlist page opens first.
        mViewPager.setCurrentItem(mCurrentTab);
        mViewPager.addOnPageChangeListener(this);
    }



    @Override
    public void onLocalReceive(Context context, Intent intent) {
        if ("ACTION_OPTION_IS_SORTED".equals(intent.getAction())) {
            // A missing extra counts as 0, which hides the icon.
            mOptionalStatus = intent.getIntExtra("status_key", 0);
            // The broadcast can come before initView because the receiver starts in onCreate; the
            // status is then only stored and applied later by page selection or tab clicks.
            if (mLeftView != null) {
                // Visible only on the watchlist page with a non-zero status.
                mLeftView.setVisibility(mViewPager.getCurrentItem() == 0 && mOptionalStatus != 0 ? View.VISIBLE : View.GONE);
                // Status 0 leaves the image unchanged, since the icon is hidden.
                if (mOptionalStatus == 2) {
                    mLeftView.setImageResource(R.drawable.market_optional_restore_icon);
                } else if (mOptionalStatus == 1) {
                    mLeftView.setImageResource(R.drawable.market_optional_edit_icon);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterLocalReceiver(getContext());
    }


}
