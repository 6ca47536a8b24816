/*
 * Two-page screen that shows deal positions and deal history for one stock, with a two-title tab
 * bar kept in step with a ViewPager. onCreate reads the starting page from the "type" extra and
 * the stock from the "data" extra. bindViews then fills the tab titles and calls setupAdapter,
 * which builds both fragments for that same stock. Swipes select the matching tab in
 * onPageSelected and tab taps move the pager, so selectedTab, the tab bar and the visible page
 * follow each other.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import lib.core.market.data.ParcelableResult;

import com.zalronor.securities.base.activity.BaseActivity;
import com.zalronor.securities.quote.IdRes;
import com.zalronor.securities.quote.LayoutRes;
import com.zalronor.securities.quote.StringArrayResources;
import com.zalronor.securities.quote.fragment.DealHistoryFragmentFactory;
import com.zalronor.securities.quote.fragment.DealPositionFragmentFactory;
import com.zalronor.securities.market.view.MarketTwoTitleTabView;
import com.zalronor.securities.market.view.adapter.MarketDealPagerAdapter;

public class MarketDealActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, MarketTwoTitleTabView.TabSelectionListener {

    private ViewPager viewPager;
    private MarketTwoTitleTabView tabView;
    private String[] tabTitles;

    private ParcelableResult stockInfo;

    private int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // Type 1 opens page 0 and type 2 opens page 1; any other value, including a missing
            // extra, keeps page 0.
            int type = getIntent().getIntExtra("type", 0);
            if (type == 1) {
                selectedTab = 0;
            } else if (type == 2) {
                selectedTab = 1;
            }

            stockInfo = getIntent().getParcelableExtra("data");
        }

        setContentView(LayoutRes.market_activity_deal_deail);
        // The titles array must hold at least two entries, because indices 0 and 1 are read
        // without a check.
        tabTitles = getResources().getStringArray(StringArrayResources.market_deal_more_titles);

        bindViews();
    }

    private void setupAdapter() {
        MarketDealPagerAdapter adapter = new MarketDealPagerAdapter(k());
        // The order of addItem fixes the page indices: 0 is positions and 1 is history, matching
        // the left and right tabs.
        adapter.addItem(tabTitles[0], DealPositionFragmentFactory.newInstance(stockInfo));
        adapter.addItem(tabTitles[1], DealHistoryFragmentFactory.newInstance(stockInfo));

        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        viewPager.setOffscreenPageLimit(1);

        viewPager.setCurrentItem(selectedTab);

        viewPager.a(this);
        // The tab is set directly to match the starting page instead of waiting for a page-change
        // callback.
        tabView.selectTab(selectedTab);
    }

    private void bindViews() {
        tabView = (MarketTwoTitleTabView) findViewById(IdRes.title_view);
        tabView.setLeftTabText(tabTitles[0]);
        tabView.setRightTabText(tabTitles[1]);
        tabView.setListener(this);

        viewPager = (ViewPager) findViewById(IdRes.view_pager);

        findViewById(IdRes.back_btn).setOnClickListener(this);

        // Runs last because it needs both tabView and viewPager bound.
        setupAdapter();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab bar in step when the user swipes.
        tabView.selectTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onLeftTabSelected(String text){
        // Left tab maps to page 0 and right tab to page 1, matching the addItem order.
        selectedTab = 0;
        viewPager.setCurrentItem(selectedTab);
    }

    @Override
    public void onRightTabSelected(String text){
        selectedTab = 1;
        viewPager.setCurrentItem(selectedTab);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back_btn) {
            finish();
        }
    }
}
