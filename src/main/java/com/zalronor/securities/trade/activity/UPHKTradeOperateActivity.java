/*
 * Builds the tabbed trade screen: a tab strip bound to a ViewPager whose four pages are the trade
 * order page, two entrust pages set up for cancelling and for modifying orders, and the query
 * page. initView creates one fragment per title in the tab title array through getFragment, and
 * every fragment gets the market type from the base activity in its arguments. Page change
 * callbacks track the page being scrolled and, after hiding the keyboard, forward scroll state
 * changes to that page's fragment.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.adapter.UPHKTradePagerAdapter;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.fragment.UPHKQueryFragment;
import com.zalronor.securities.trade.fragment.UPHKStockEntrustFragment;
import com.zalronor.securities.trade.fragment.UPHKStockTradeFragment;
import com.zalronor.securities.trade.fragment.UPHKTradeBaseFragment;
import com.velrodor.hk.trade.model.HoldPosition;
import com.velrodor.base.ui.widget.UPTabLayout;

public class UPHKTradeOperateActivity extends UPHKTradeBaseActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "UPHKTradeOperateActivity";

    /**
     * These positions match the order of titles in the tab title array, since getFragment receives
     * the array index.
     */
    public static final int TAB_TRANSACTION = 0;     // 买入
    public static final int TAB_CANCEL_ORDER = 1;    // 撤单
    public static final int TAB_MODIFY_ORDER = 2;    // 改单
    public static final int TAB_QUERY = 3;    // 查询

    private UPTabLayout mTradeTabs;
    private ViewPager mTradePager;

    private UPHKTradePagerAdapter mViewPagerAdapter;
    /**
     * Updated from onPageScrolled, so it holds the left page of the current scroll position rather
     * than only the last selected page.
     */
    private int mCurrentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // 必须在setContentView之前
        setContentView(TradeResources.LayoutRes.up_hk_activity_trade);

        initView();
        setupActionBar();
    }

    private void initView() {
        mTradeTabs = (UPTabLayout) findViewById(TradeResources.IdRes.trade_tabs);
        mTradeTabs.setTextSize(getResources().getDimensionPixelSize(TradeResources.DimenResIds.menu_text_size));
        mTradeTabs.setTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_primary_text_color));
        mTradeTabs.setSelectedTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_color_main_color));

        mTradePager = (ViewPager) findViewById(TradeResources.IdRes.trade_pager);
        // A limit of 3 with four pages keeps every page's fragment and view alive, so switching
        // tabs does not destroy them.
        mTradePager.setOffscreenPageLimit(3);

        mViewPagerAdapter = new UPHKTradePagerAdapter(getSupportFragmentManager());
        String[] titleArray = getResources().getStringArray(TradeResources.ArrayRes.account_trade_tab_title);
        for (int i = 0; i < titleArray.length; i++) {
            mViewPagerAdapter.addFragment(titleArray[i], getFragment(i));
        }

        mTradePager.setAdapter(mViewPagerAdapter);
        mTradeTabs.setupWithViewPager(mTradePager);

        mTradePager.addOnPageChangeListener(this);

        // 是否为查询交易
        Intent intent = getIntent();
        // An operate extra equal to query opens on the query tab at index 3; any other value, or
        // none, leaves the first tab selected.
        if (intent.hasExtra("operate") && "query".equals(intent.getStringExtra("operate"))) {
            mTradePager.setCurrentItem(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the listener drops the pager's reference to this activity once it is destroyed.
        if (mTradePager != null) {
            mTradePager.removeOnPageChangeListener(this);
            mTradePager = null;
        }
    }

    private void setupActionBar() {
        findViewById(TradeResources.IdRes.action_back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(TradeResources.IdRes.action_title)).setText(getResources().getString(TradeResources.StringRes.trade) + "-" + TradeUtils.getMarketFilterName(this, mCurrentMarketType));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        KeyboardUtils.hideKeyboard(this);

        if (mViewPagerAdapter != null) {
            // The cast holds because getFragment only creates UPHKTradeBaseFragment subclasses.
            UPHKTradeBaseFragment fragment = (UPHKTradeBaseFragment) mViewPagerAdapter.getFragment(mCurrentPage);
            if (fragment != null) {
                fragment.onPageScrollStateChanged(state);
            }
        }
    }

    private UPHKBaseFragment getFragment(int position) {
        UPHKTradeBaseFragment fragment = null;
        HoldPosition stock = null;

        // Every page receives the market type; the trade page may add a stock, and the two entrust
        // pages add a fragment_type.
        Bundle args = new Bundle();
        args.putString("market_type", mCurrentMarketType);

        switch (position) {
        case TAB_TRANSACTION:
            fragment = new UPHKStockTradeFragment();
            
            // The stock comes either as a parcelable extra or from the intent's data uri
            if (getIntent().hasExtra("stock")) {
                stock = getIntent().getParcelableExtra("stock");
            } else if (getIntent().getData() != null) {
                // Without a stock extra, a data uri such as ?name=A&code=123&setCode=5 fills name,
                // code and market code from its query parameters; any missing parameter stays
                // null.
                stock = new HoldPosition();
                stock.stockName = getIntent().getData().getQueryParameter("name");
                stock.stockCode = getIntent().getData().getQueryParameter("code");
                stock.marketCode = getIntent().getData().getQueryParameter("setCode");
            }
            
            if (stock != null) {
                args.putParcelable("stock", stock);
            }
            
            break;

        case TAB_CANCEL_ORDER:
            fragment = new UPHKStockEntrustFragment();
            // Tabs 1 and 2 reuse the entrust fragment and differ only by fragment_type, 100 for
            // the cancel tab and 101 for the modify tab.
            args.putInt("fragment_type", 100);
            break;

        case TAB_MODIFY_ORDER:
            fragment = new UPHKStockEntrustFragment();
            args.putInt("fragment_type", 101);
            break;

        case TAB_QUERY:
            fragment = new UPHKQueryFragment();
            break;

        default:
            break;
        }

        fragment.setArguments(args);

        return fragment;
    }
}
