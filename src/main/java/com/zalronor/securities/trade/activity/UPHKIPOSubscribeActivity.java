/*
 * Hosts the IPO screen: a pager with a new-stock tab and a subscription tab, under tabs whose
 * labels come from the ipo_fragments array. onCreate checks trade access through UserManager and
 * closes the screen for users without it. The public methods let other code switch pages, hold an
 * IPO list and a selected stock, and put a count into the first tab's title.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.adapter.UPHKIPOPagerAdapter;
import com.zalronor.securities.trade.fragment.UPHKIPONewStockFragment;
import com.zalronor.securities.trade.fragment.UPHKIPOSubscribeFragment;
import com.zalronor.securities.trade.fragment.UPHKTradeBaseFragment;
import com.zalronor.securities.user.sdk.UserManager;
import com.velrodor.hk.trade.model.IpoStock;
import com.velrodor.base.ui.widget.UPTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * IPO 界面
 */
public class UPHKIPOSubscribeActivity extends UPHKTradeBaseActivity implements ViewPager.OnPageChangeListener {

    public static final String SELECT_IPO_DONE = "select_ipo_done";
    public static final String MODIFY_IPO_DONE = "modify_ipo_done";
    public static final String QUERY_IPO_DONE = "query_ipo_done";

    private UPTabLayout mTradeTabs;
    private UPHKIPOPagerAdapter mPagerdapter;
    private UserManager mUserManager;
    private int mCurrentPager = 0;
    /**
     * mIpoStocks and mStockInfo only hold what their setters receive; nothing in this class reads
     * them except their getters.
     */
    private List<IpoStock> mIpoStocks;
    private ViewPager mViewPager;
    private IpoStock mStockInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TradeResources.LayoutRes.up_hk_activity_history);
        mUserManager = new UserManager(this);
        // finish() only marks the activity to close. onCreate still goes on to initView, so the
        // views are set up either way.
        if (!mUserManager.isTradeEnabled()) {
            finish();
        }
        initView();
    }

    private void initView() {
        TextView titleText = findViewById(TradeResources.IdRes.deposit_action_title);
        titleText.setText(getString(TradeResources.StringRes.ipo_stocks));

        mTradeTabs = findViewById(TradeResources.IdRes.ipo_tabs);
        mTradeTabs.setTextSize(getResources().getDimensionPixelSize(TradeResources.DimenResIds.menu_text_size));
        mTradeTabs.setTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_primary_text_color));
        mTradeTabs.setSelectedTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_color_main_color));

        final String[] fragTabs = getResources().getStringArray(TradeResources.ArrayRes.ipo_fragments);
        // The adapter gets the titles and the fragment list separately. fragmentList order must
        // match the ipo_fragments array so that each tab label sits over its own page.
        mPagerdapter = new UPHKIPOPagerAdapter(fragTabs, getSupportFragmentManager());
        ArrayList<UPHKTradeBaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new UPHKIPONewStockFragment());
        fragmentList.add(new UPHKIPOSubscribeFragment());
        mPagerdapter.setFragments(fragmentList);

        mViewPager = findViewById(TradeResources.IdRes.ipo_pager);
        mViewPager.setAdapter(mPagerdapter);

        // mCurrentPager is still 0 here, so the new-stock tab opens first.
        mViewPager.setCurrentItem(mCurrentPager);
        mTradeTabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPager = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Calls made before initView or after onDestroy, when mViewPager is null, are dropped and
     * leave mCurrentPager unchanged.
     */
    public void setCurrentPager(int position) {
        if (mViewPager != null) {
            mCurrentPager = position;
            mViewPager.setCurrentItem(mCurrentPager);
        }
    }

    public List<IpoStock> getIpoStocks() {
        return mIpoStocks;
    }

    public void setIpoStocks(List<IpoStock> ipoStocks) {
        mIpoStocks = ipoStocks;
    }

    public IpoStock getStockInfo() {
        return mStockInfo;
    }

    public void setStockInfo(IpoStock stockInfo) {
        mStockInfo = stockInfo;
    }

    /**
     * With count 3, the first tab reads the ipo_new_stocks string followed by "(3)". A count of 0
     * or less leaves the title as it was.
     */
    public void updateFirstTabText(int count) {
        if (mPagerdapter != null && count > 0) {
            mPagerdapter.setFirstTabTitle(getString(TradeResources.StringRes.ipo_new_stocks) + "(" + count + ")");
            mTradeTabs.populateTabs();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager = null;
        }
    }
}
