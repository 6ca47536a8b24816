/*
 * Presents seven ranking pages in a tabbed ViewPager, each a MarketRiseFallFragment created with
 * true and its own number from 34 to 40, titled from a string array. The starting page comes from
 * the intent's "selectPosition" extra and defaults to 0. The back button closes the screen and the
 * search button opens the search screen.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.fragment.MarketRiseFallFragment;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.velrodor.base.ui.widget.UPTabLayout;

public class MarketUSEtfActivity extends UPHKBaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    private String[] mTitles;
    /**
     * Index of the page shown first, taken from the intent.
     */
    private int mSelectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketResource.LayoutRes.market_us_etf_activity);
        initView();
    }

    public void initView() {
        mTitles = getResources().getStringArray(MarketResource.ArrayRes.market_us_etf_type_title);
        mSelectPosition = getIntent().getIntExtra("selectPosition", 0);
        mTabLayout = (UPTabLayout) findViewById(MarketResource.IdRes.tab_layout);
        mViewPager = (ViewPager) findViewById(MarketResource.IdRes.view_pager);
        findViewById(MarketResource.IdRes.back_btn).setOnClickListener(this);
        findViewById(MarketResource.IdRes.search_btn).setOnClickListener(this);
        initTabAndViewPager();
    }

    /**
     * The three page-change callbacks do nothing; the activity registers itself as a listener but
     * does not react to page changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    private void initTabAndViewPager() {
        final MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());
        MarketBaseFragment fragments[] = new MarketBaseFragment[] {
                MarketRiseFallFragment.newInstance(true, 34),
                MarketRiseFallFragment.newInstance(true, 35),
                MarketRiseFallFragment.newInstance(true, 36),
                MarketRiseFallFragment.newInstance(true, 37),
                MarketRiseFallFragment.newInstance(true, 38),
                MarketRiseFallFragment.newInstance(true, 39),
                MarketRiseFallFragment.newInstance(true, 40)};
        // The loop counts titles, so the title array must hold at most seven entries. With fewer
        // titles, the remaining fragments are never added.
        for (int i = 0; i < mTitles.length; i++) {
            final MarketBaseFragment fragment = fragments[i];
            adapter.addFragment(mTitles[i], fragment);
        }
        mViewPager.setAdapter(adapter);
        // Keeps two pages alive on either side of the current one.
        mViewPager.setOffscreenPageLimit(2);
        // Set before the page listener is attached, so this first selection is not reported to
        // onPageSelected.
        mViewPager.setCurrentItem(mSelectPosition);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setTabMode(1);
        // Tabs are linked to the pager only after its adapter and current item are set.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketResource.IdRes.back_btn) {
            finish();
        } else if (v.getId() == MarketResource.IdRes.search_btn) {
            MarketNavigator.launchSearch(this);
        }
    }
}
