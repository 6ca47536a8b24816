/*
 * Hosts two MarketBlockMoreFragment pages in a ViewPager under a two-tab title bar and keeps them
 * in sync: tab clicks move the pager, and page changes select the matching tab. The intent's
 * "type" chooses the page shown first. The back button finishes the activity and the search button
 * opens search.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.fragment.MarketBlockMoreFragment;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketTwoTitleTabView;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;

/**
 * 板块更多
 */
public class MarketBlockActivity extends UPHKBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, MarketTwoTitleTabView.OnTabClickListener {
    private MarketTwoTitleTabView mTabView;
    private ViewPager mViewPager;
    private String[] mTitles;
    private int mDefaultItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // "type" 1 opens the first page and 2 the second; any other value or a missing extra
            // keeps the default page 0.
            int index = getIntent().getIntExtra("type", 0);
            if (index == 1) {
                mDefaultItem = 0;
            } else if (index == 2) {
                mDefaultItem = 1;
            }
        }
        setContentView(MarketResource.LayoutRes.market_block_activity);
        // The array must hold exactly two titles. The tab view reads indexes 0 and 1, and the loop
        // below indexes the two-entry marketTypes with the same counter.
        mTitles = getResources().getStringArray(MarketResource.ArrayRes.market_block_more_titles);
        initView();
    }

    private void initView() {
        mTabView = (MarketTwoTitleTabView) findViewById(MarketResource.IdRes.title_view);
        mTabView.setLeftTabText(mTitles[0]);
        mTabView.setRightTabText(mTitles[1]);
        mTabView.setListener(this);
        mViewPager = (ViewPager) findViewById(MarketResource.IdRes.view_pager);
        findViewById(MarketResource.IdRes.back_btn).setOnClickListener(this);
        findViewById(MarketResource.IdRes.search_btn).setOnClickListener(this);
        initTabAndViewPager();
    }


    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());
        int[] marketTypes = new int[]{1, 2};
        for (int i = 0; i < mTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("setcode", 0);
            // Each page gets setcode 0 and its own type, 1 for the left tab and 2 for the right,
            // the same values onCreate maps from the intent.
            bundle.putInt("type", marketTypes[i]);
            MarketBlockMoreFragment fragment = new MarketBlockMoreFragment();
            fragment.setArguments(bundle);
            adapter.addFragment(mTitles[i], fragment);
        }
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the other page alive as well.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        // The listener is added after setCurrentItem, so the initial page is not reported to
        // onPageSelected; selectTab is therefore called directly.
        mViewPager.addOnPageChangeListener(this);
        mTabView.selectTab(mDefaultItem);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTabView.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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
    public void clickLeftTab(String label) {
        mDefaultItem = 0;
        mViewPager.setCurrentItem(mDefaultItem);
    }

    @Override
    public void clickRightTab(String label) {
        mDefaultItem = 1;
        mViewPager.setCurrentItem(mDefaultItem);
    }
}
