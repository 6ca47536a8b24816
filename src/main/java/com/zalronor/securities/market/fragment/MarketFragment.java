/*
 * Hosts the market screen: a tab strip over a ViewPager of four market pages, plus a switch bar
 * whose visibility follows the L2 login state. initView builds the pages and sets the bar from
 * L2LoginManager and the static MarketL2SwitchBar.isClosed flag. It then registers a broadcast
 * receiver that updates the bar on login events, and onDestroy unregisters it. The first page can
 * ask this fragment to change pages through OnTabSelectedListener.
 */
package com.zalronor.securities.market.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.l2.view.MarketL2SwitchBar;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.velrodor.base.ui.widget.UPTabLayout;

/**
 * 行情Fragment
 *
 */

public class MarketFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener {

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    private MarketL2SwitchBar mMarketL2SwitchBar;

    /**
     * Registered in initView and unregistered in onDestroy, both times through the fragment's
     * context.
     */
    private BroadcastReceiver mReceiver;

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_fragment;
    }

    @Override
    public void initView(View view) {
        mTabLayout = (UPTabLayout) view.findViewById(MarketResource.IdRes.tab_layout);
        mViewPager = (ViewPager) view.findViewById(MarketResource.IdRes.view_pager);
        mMarketL2SwitchBar = (MarketL2SwitchBar) view.findViewById(MarketResource.IdRes.market_l2_switch_bar);

        initTabAndViewPager();

        showLv2SwitchBar();
        // Registered only after the view lookups, because the receiver changes mMarketL2SwitchBar.
        registerReceiver();
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts can arrive while the fragment is detached, and getString and
                // getContext below need it to be attached.
                if (!isAdded()) {
                    return;
                }

                if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(intent.getAction())) {
                    // A missing extra reads as 1, which is not one of the states that hide the
                    // bar.
                    int loginState = intent.getIntExtra("KEY_LOGIN_STATE", 1);
                    if (loginState == 2
                            || loginState == 32
                            || loginState == 256) {
                        mMarketL2SwitchBar.setVisibility(View.GONE);
                    }
                } else if ("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS".equals(intent.getAction())) {
                    mMarketL2SwitchBar.setVisibility(View.GONE);
                } else if ("velrodor.sdk.market.ACTION_L2_KICK_OFF".equals(intent.getAction())) {
                    // Clears the static closed flag so that showLv2SwitchBar will also show the
                    // bar while L2LoginManager reports a kick.
                    MarketL2SwitchBar.isClosed = false;
                    mMarketL2SwitchBar.setVisibility(View.VISIBLE);
                } else if ("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED".equals(intent.getAction())) {
                    Toast.makeText(getContext(), getString(MarketResource.StringRes.market_l2_restart_failed), Toast.LENGTH_SHORT).show();
                    // Re-checks the state instead of forcing the bar visible, so it stays hidden
                    // unless L2 is kicked and the bar is not closed.
                    showLv2SwitchBar();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        intentFilter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
        intentFilter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
        intentFilter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED");

        getContext().registerReceiver(mReceiver, intentFilter);
    }

    private void showLv2SwitchBar() {
        // Both initView and the receiver call this, and the guard skips the update when the
        // fragment is detached.
        if (!isAdded()) return;
        // The bar is visible only when L2 is kicked and the static closed flag is false; otherwise
        // it is hidden.
        if (L2LoginManager.isL2Kicked() && !MarketL2SwitchBar.isClosed) {
            mMarketL2SwitchBar.setVisibility(View.VISIBLE);
        } else {
            mMarketL2SwitchBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getChildFragmentManager());

        MarketHKFragment marketHKFragment = new MarketHKFragment();
        // The first page gets a callback that moves the pager itself, with a smooth scroll.
        marketHKFragment.setTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                mViewPager.setCurrentItem(position, true);
            }
        });
        // Array order is tab order, so tab 0 is the page that received the callback above.
        MarketBaseFragment[] fragments = {
                marketHKFragment,
                new MarketHSFragment(),
                new MarketUSFragment(),
                new MarketHSGTFragment()
        };

        for (int i = 0; i < fragments.length; i++) {
            MarketBaseFragment fragment = fragments[i];
            adapter.addFragment(fragment.getFragmentTitle(this.getContext()), fragment);
        }

        mViewPager.setAdapter(adapter);
        // With four pages, a limit of 3 on each side of the current page keeps every page alive,
        // so switching tabs never recreates one.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null only if initView never ran, in which case nothing was registered.
        if (mReceiver != null) {
            getContext().unregisterReceiver(mReceiver);
        }
    }

    /**
     * Callback the first page uses to select a tab by index. The position goes straight to
     * ViewPager.setCurrentItem.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
