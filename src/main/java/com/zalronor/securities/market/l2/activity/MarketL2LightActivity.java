/*
 * Shows the L2 Light screen as two MarketL2LightFragment pages, created with arguments 0 and 1,
 * inside a ViewPager bound to a tab strip. The base onCreate wires the action bar before calling
 * initView, so initView can set the title and right-button text and then build the pager.
 * Overriding getHelpPageUrl makes the right button lead to a help page.
 */
package com.zalronor.securities.market.l2.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.l2.fragment.MarketL2LightFragment;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.velrodor.base.ui.widget.UPTabLayout;

/**
 * L2 Light界面，包含两个标签页
 */
public class MarketL2LightActivity extends MarketL2BaseActivity {

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return MarketResource.LayoutRes.market_l2_common_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(MarketResource.StringRes.market_l2_light_title);
        setActionBarRightText(MarketResource.StringRes.market_l2_help_title);

        mTabLayout = (UPTabLayout) findViewById(MarketResource.IdRes.tab_layout);
        mViewPager = (ViewPager) findViewById(MarketResource.IdRes.view_pager);
        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());
        MarketBaseFragment[] fragments = new MarketBaseFragment[] {
                MarketL2LightFragment.newInstance(0),
                MarketL2LightFragment.newInstance(1)};
        for(MarketBaseFragment fragment : fragments) {
            // Titles come from the fragments themselves, in array order, so the first tab shows
            // the fragment created with 0.
            adapter.addFragment(fragment.getFragmentTitle(this), fragment);
        }
        mViewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps the off-screen fragment alive instead of recreating
        // it on every swipe.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        // Must follow setAdapter, because the tab strip builds its tabs from the adapter it finds
        // on the pager.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public String getHelpPageUrl() {
        return "https://cdn.example/L2_server/v5/list_sz.html?nav=sdtj";
    }
}
