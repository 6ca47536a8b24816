/*
 * Shows a tab bar over a ViewPager with four child pages (all, HK, HS, US) and holds three
 * watchlist arrays of OptionalItem that the child pages read back through getParentFragment(). The
 * HK page, for example, calls getHKOptionalList(). initView must find both views before
 * initTabAndViewPager() runs, because that method dereferences them. The refresh overrides and
 * page-change callbacks are empty, so this fragment only hosts the pages.
 */
package com.zalronor.securities.market.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.velrodor.base.ui.widget.UPTabLayout;

import java.util.List;

public class MarketOptionalFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener {

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * The lists are stored and returned by reference, with no copy. A child page that sorts a
     * returned list or writes quote values into its items changes the list held here.
     */
    public List<OptionalItem> mHKOptionalList;
    private List<OptionalItem> mHSOptionalList;
    private List<OptionalItem> mUSOptionalList;

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_optional_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Both lookups have to come before initTabAndViewPager(), which would otherwise
        // dereference null fields.
        mTabLayout = (UPTabLayout) rootView.findViewById(MarketResource.IdRes.tab_layout);
        mViewPager = (ViewPager) rootView.findViewById(MarketResource.IdRes.view_pager);
        initTabAndViewPager();
    }

    @Override
    public void startRefreshData() {
    }

    @Override
    public void stopRefreshData() {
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

    private void initTabAndViewPager() {
        // The child fragment manager nests the pages inside this fragment, which is what makes
        // getParentFragment() on each page return this instance.
        MarketFragmentPagerAdapter pagerAdapter = new MarketFragmentPagerAdapter(getChildFragmentManager());
        MarketBaseFragment[] fragments = new MarketBaseFragment[]{
                new MarketOptionalAllFragment(), new MarketOptionalHKFragment(), new MarketOptionalHSFragment(), new MarketOptionalUSFragment()};
        // Tab titles come from each page's own getFragmentTitle, added in array order, so tab
        // order follows the array.
        for (MarketBaseFragment fragment : fragments) {
            pagerAdapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        mViewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 lets ViewPager keep every page alive once it has been
        // created, whichever tab is selected.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public List<OptionalItem> getHKOptionalList() {
        return mHKOptionalList;
    }

    public void setHKOptionalList(List<OptionalItem> HKOptionalList) {
        mHKOptionalList = HKOptionalList;
    }

    public List<OptionalItem> getHSOptionalList() {
        return mHSOptionalList;
    }

    public void setHSOptionalList(List<OptionalItem> HSOptionalList) {
        mHSOptionalList = HSOptionalList;
    }

    public List<OptionalItem> getUSOptionalList() {
        return mUSOptionalList;
    }

    public void setUSOptionalList(List<OptionalItem> USOptionalList) {
        mUSOptionalList = USOptionalList;
    }
}
