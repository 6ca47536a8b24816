/*
 * Shows three hot-stock pages in a ViewPager linked to a UPTabLayout. Each page is a
 * MarketHKHotRiseFallFragment that differs only by its "hot_title" argument. The page opened first
 * is chosen by matching the intent's "title" extra against three string resources. The back and
 * search buttons finish the activity or open search, and the page-change callbacks do nothing.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.fragment.MarketHKHotRiseFallFragment;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.velrodor.base.ui.widget.UPTabLayout;

/**
 * 热门股票
 */
public class MarketHotRiseFallActivity extends UPHKBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketResource.LayoutRes.market_hk_hot_rise_fall_activity);
        TextView view = (TextView) findViewById(MarketResource.IdRes.activity_title);
        view.setText(getString(MarketResource.StringRes.market_hot_sort_text));
        findViewById(MarketResource.IdRes.back_btn).setOnClickListener(this);
        findViewById(MarketResource.IdRes.search_btn).setOnClickListener(this);

        initTabAndViewPager();

    }

    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());
        // All three pages are the same fragment class, told apart only by the title string passed
        // below, so the order of market_hot_sort_title decides which page is which.
        MarketBaseFragment[] baseFragments = new MarketBaseFragment[3];
        baseFragments[0] = new MarketHKHotRiseFallFragment();
        baseFragments[1] = new MarketHKHotRiseFallFragment();
        baseFragments[2] = new MarketHKHotRiseFallFragment();
        for (int i = 0; i < baseFragments.length; i++) {
            MarketBaseFragment fragment = baseFragments[i];
            // Read again on each pass of the loop; the array must have at least three entries or
            // titles[i] throws.
            String[] titles = getResources().getStringArray(MarketResource.ArrayRes.market_hot_sort_title);
            Bundle bundle = new Bundle();
            bundle.putString("hot_title", titles[i]);
            fragment.setArguments(bundle);
            adapter.addFragment(titles[i], fragment);
        }
        UPTabLayout tabLayout = (UPTabLayout) findViewById(MarketResource.IdRes.tab_layout);
        final ViewPager viewPager = (ViewPager) findViewById(MarketResource.IdRes.view_pager);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps all three pages alive once created, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setCurrentItem(getCurrentItem());
        viewPager.addOnPageChangeListener(this);
        // Called after the adapter and the current item are set, so the tab layout is built from
        // the filled pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Returns 0 for the red title, 1 for the blue one and 2 for the third. A missing or unmatched
     * title also gives 0, since TextUtils.equals accepts null and every branch then fails.
     */
    private int getCurrentItem() {
        int index = 0;
        String title = getIntent().getStringExtra("title");
        if (TextUtils.equals(title, getString(MarketResource.StringRes.market_hot_red_text))) {
            index = 0;
        } else if (TextUtils.equals(title, getString(MarketResource.StringRes.market_hot_blue_text))) {
            index = 1;
        } else if (TextUtils.equals(title, getString(MarketResource.StringRes.market_hot_gqg_text))) {
            index = 2;
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketResource.IdRes.back_btn) {
            finish();
        } else if (v.getId() == MarketResource.IdRes.search_btn) {
            MarketNavigator.launchSearch(this);
        }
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
}
