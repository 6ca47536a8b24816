/*
 * Shows one Level2 strategy as tabs, one MarketL2StrategyFragment per sub-type, with the strategy
 * chosen by the type string in the launching intent. On resume it loads all ranking data for that
 * strategy in one call and caches it in mDataSparseArray, keyed by sub-type. It then fills the
 * visible tab by querying live quotes for that tab's stocks. Tabs that refresh later use the cache
 * through onRefresh and fall back to a new load only when nothing is cached yet. mIsRequesting
 * keeps loads from overlapping.
 */
package com.zalronor.securities.market.l2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.l2.L2DataLoader;
import com.zalronor.securities.market.l2.L2QuoteResult;
import com.zalronor.securities.market.l2.fragment.MarketL2StrategyFragment;
import com.zalronor.securities.market.l2.model.StockRankItem;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.velrodor.base.ui.widget.UPTabLayout;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Level2 策略页面
 */
public class MarketL2StrategyActivity extends MarketL2BaseActivity implements MarketL2StrategyFragment.OnRefreshListener {
    /**
     * Extra key read in initView; MarketL2MainActivity sets it to one of the four strategy codes
     * that the switches below handle.
     */
    static final String KEY_STRATEGY_TYPE = "strategy_type";

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    private MarketFragmentPagerAdapter mAdapter;

    private String mType;

    /**
     * Maps a sub-type number to a map of stock code to rank item, as delivered by L2DataLoader; it
     * is null until the first load completes.
     */
    private LongSparseArray<Map<String, StockRankItem>> mDataSparseArray;
    /**
     * Set before a load starts and cleared in its callback, so onResume or onRefresh calls made
     * while a load is in flight start no second load.
     */
    private boolean mIsRequesting;

    @Override
    public int getLayoutId() {
        return MarketResource.LayoutRes.market_l2_common_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarRightText(MarketResource.StringRes.market_l2_help_title);
        mTabLayout = (UPTabLayout) findViewById(MarketResource.IdRes.tab_layout);
        mViewPager = (ViewPager) findViewById(MarketResource.IdRes.view_pager);

        // The strategy type must arrive in the intent, because every switch in this class runs on
        // mType.
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getStringExtra(KEY_STRATEGY_TYPE);
        }

        // PKS is the only strategy whose tab mode differs from the default set here.
        mTabLayout.setTabMode(1);
        switch (mType) {
            case "DYYH":
                setActionBarTitle(MarketResource.StringRes.market_l2_dyyh_title);
                break;
            case "DYEH":
                setActionBarTitle(MarketResource.StringRes.market_l2_dyeh_title);
                break;
            case "HJY":
                setActionBarTitle(MarketResource.StringRes.market_l2_hjy_title);
                break;
            case "PKS":
                setActionBarTitle(MarketResource.StringRes.market_l2_pks_title);
                mTabLayout.setTabMode(0);
                break;

        }

        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        mAdapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());

        String[] tabTitles = getTabTitles();
        int[] tabTypes = getTabTypes();

        // Titles and types are parallel arrays: tab i shows title i and asks for sub-type i. The
        // loop is bounded by the titles length, so each title array must be no longer than its
        // types array (five entries, or four for PKS).
        if (tabTitles != null && tabTypes != null) {
            MarketBaseFragment[] fragments = new MarketBaseFragment[tabTitles.length];
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = MarketL2StrategyFragment.newInstance(tabTypes[i], tabTitles[i]);
                mAdapter.addFragment(tabTitles[i], fragments[i]);
            }

            mViewPager.setAdapter(mAdapter);
            // Keeps one page on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setCurrentItem(0);

            mTabLayout.setupWithViewPager(mViewPager);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the whole strategy, so returning to this screen refreshes both
        // ranking data and quotes.
        updateDataList();
    }

    private void updateDataList() {
        if (!mIsRequesting) {
            mIsRequesting = true;
            L2DataLoader.loadStockData(this, mType, new L2DataLoader.DataCallback() {
                @Override
                public void onResult(L2QuoteResult result) {
                    mIsRequesting = false;
                    mDataSparseArray = result.getDataSparseArray();
                    // Only the tab that is visible when the load finishes is filled here; other
                    // tabs get their data later through onRefresh from the cached array.
                    MarketL2StrategyFragment fragment = (MarketL2StrategyFragment) mAdapter.getItem(mViewPager.getCurrentItem());
                    Map<String, StockRankItem> stockMap = null;
                    if (mDataSparseArray != null) {
                        // The key is the fragment's type, which uses the same numbering
                        // getTabTypes hands out, for example 12 for the third HJY tab.
                        stockMap = mDataSparseArray.get(fragment.getType());
                    }
                    // A failed load still reaches the fragment, as a null list with the failure
                    // flag.
                    updateStockHq(stockMap, result.isSuccess(), fragment);
                }
            });
        }
    }


    private String[] getTabTitles() {
        String[] titles = null;
        switch (mType) {
            case "DYYH":
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_l2_strategy_dyyh_tab_titles);
                break;
            case "DYEH":
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_l2_strategy_dyeh_tab_titles);
                break;
            case "HJY":
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_l2_strategy_hjy_tab_titles);
                break;
            case "PKS":
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_l2_strategy_pks_tab_titles);
                break;
        }
        return titles;
    }

    private int[] getTabTypes() {
        int[] types = null;
        switch (mType) {
            case "DYYH":
                // Sub-type numbers run consecutively across the strategies, from 0 to 18, so no
                // two tabs of any strategy share a key.
                types = new int[]{0, 1, 2, 3, 4};
                break;
            case "DYEH":
                types = new int[]{5, 6, 7, 8, 9};
                break;
            case "HJY":
                types = new int[]{10, 11, 12, 13, 14};
                break;
            case "PKS":
                types = new int[]{15, 16, 17, 18};
                break;
        }
        return types;
    }

    @Override
    public String getHelpPageUrl() {
        // Uses the same four codes as initView; any other code returns null.
        String url = null;
        switch (mType) {
            case "DYYH":
                url = "https://cdn.level2-help.example/L2_server/v5/list_cl.html?nav=dyyh";
                break;
            case "DYEH":
                url = "https://cdn.level2-help.example/L2_server/v5/list_cl.html?nav=dyeh";
                break;
            case "HJY":
                url = "https://cdn.level2-help.example/L2_server/v5/list_cl.html?nav=hjy";
                break;
            case "PKS":
                url = "https://cdn.level2-help.example/L2_server/v5/list_cl.html?nav=pks";
                break;
        }
        return url;
    }

    @Override
    public void onRefresh(MarketL2StrategyFragment fragment, int type, boolean requesting) {
        // Cached data for the given type is reused and reported as successful; only an empty cache
        // triggers a full load, whose callback fills whichever tab is current when it finishes.
        if (mDataSparseArray != null) {
            updateStockHq(mDataSparseArray.get(type), true, fragment);
        } else {
            updateDataList();
        }
    }

    private void updateStockHq(final Map<String, StockRankItem> stockMap, boolean success, final MarketL2StrategyFragment fragment) {
        // With no ranking entries for this type, the quote request is skipped and the load's
        // success flag is passed straight through.
        if (stockMap == null) {
            fragment.setDataList(null, success);
        } else {
            RequestParams requestParams = new RequestParams();
            // Each stock is requested by its market and code, one id per map entry.
            for (Map.Entry<String, StockRankItem> entry : stockMap.entrySet()) {
                requestParams.addId(entry.getValue().market, entry.getKey());
            }
            RequestHelper.queryQuotes(this, requestParams, new ResultCallback() {
                @Override
                public void onResult(ResponseData response) {
                    List<StockRankItem> itemList = null;
                    List<QuoteData> quoteDataList = response.getQuotes();
                    if (quoteDataList != null) {
                        itemList = new ArrayList<>(quoteDataList.size());
                        for (QuoteData quoteData : quoteDataList) {

                            // Quotes are matched back by code. Unmatched quotes are dropped, so
                            // the list follows response order and can be shorter than the request.
                            StockRankItem item = stockMap.get(quoteData.code);
                            if (item != null) {
                                // The item added is the same object held in mDataSparseArray,
                                // after updateQuote has applied the new quote.
                                item.updateQuote(quoteData);
                                itemList.add(item);
                            }
                        }
                    }
                    // A null quote list leaves itemList null, so the fragment receives null along
                    // with the response's success flag.
                    fragment.setDataList(itemList, response.isSuccess());
                }
            });
        }
    }

}
