/*
 * Shows one five-row hot list as a page of the Hong Kong market pager. onCreate reads the
 * "hot_title" argument and matches it against three string resources to pick a list tag, and
 * getType turns that tag into the code sent with the query. startRefreshData and stopRefreshData
 * subscribe and cancel on this fragment's own RequestManager, using the tag as request id. The
 * parent calls getHotTitle to open the full list for whichever page is active.
 */
package com.zalronor.securities.market.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情香港股Fragment
 */
public class MarketHKHotFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener {

    private static final int TAG_HOT_RED = 7;//红盘榜
    private static final int TAG_HOT_BLUE = 8;//蓝筹榜
    private static final int TAG_HOT_GQG= 9;//国企股
    /**
     * Stays 0 when the argument is missing or matches none of the three titles. getType then falls
     * back to code 26, and 0 is still used as the request id.
     */
    private int TAG_HOT_SORT;

    private MarketVFullyListView mHotSortListView;
    private MarketRiseFallListAdapter mHotSortAdapter;

    private RequestManager mMonitor;
    private String mHotTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mHotTitle = getArguments().getString("hot_title");
            if (!TextUtils.isEmpty(mHotTitle)) {
                // Matching is by displayed text, so the parent's market_hot_sort_title entries
                // must equal these string resources exactly.
                if (TextUtils.equals(mHotTitle, getString(MarketResource.StringRes.market_hot_red_text))) {
                    TAG_HOT_SORT = TAG_HOT_RED;
                } else if (TextUtils.equals(mHotTitle, getString(MarketResource.StringRes.market_hot_blue_text))) {
                    TAG_HOT_SORT = TAG_HOT_BLUE;
                } else if (TextUtils.equals(mHotTitle, getString(MarketResource.StringRes.market_hot_gqg_text))) {
                    TAG_HOT_SORT = TAG_HOT_GQG;
                }
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_hot_sort_fragment;
    }

    @Override
    public void onActive() {
        if (getContext() == null) {
            return;
        }
    }

    @Override
    public void initView(View rootView) {
        // Separate from the parent's manager, so request ids here are independent of the parent's
        // tags.
        mMonitor = new RequestManager(getContext());
        mHotSortAdapter = new MarketRiseFallListAdapter(getContext());
        mHotSortAdapter.setOnItemClickListener(this);
        mHotSortListView = (MarketVFullyListView) rootView.findViewById(MarketResource.IdRes.hot_sort_list);
        mHotSortListView.setAdapter(mHotSortAdapter);
        setPullToRefreshListener((UPPullToRefreshBase) rootView.findViewById(MarketResource.IdRes.pull_refresh_view));
    }

    @Override
    public void startRefreshData() {
        startRefreshRiseFallData(TAG_HOT_SORT);
    }

    @Override
    public void stopRefreshData() {
        stopRefreshRiseFallData(TAG_HOT_SORT);
    }

    @Override
    public void onItemClick(ArrayList<QuoteData> list, int position) {
        MarketNavigator.launchStockList(getContext(), list, position);
    }

    private void startRefreshRiseFallData(final int requestId) {
        // Does nothing until initView has created mMonitor.
        if (mMonitor != null){
            RequestParams params = new RequestParams(2, null);

            // Sort field 1, order 2 and five rows, the same settings the parent uses for its rise
            // lists.
            params.setCode(getType());


            params.setSortField(1);

            params.setSortOrder(2);


            params.setPageSize(5);
            params.setAutoRefresh(true);
            mMonitor.queryQuoteByType(requestId, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData responseData) {
                    if (responseData.isSuccess()) {
                        setRiseFallData(responseData.getQuotes());
                    }
                }
            });
        }
    }
    /**
     * Example: the page titled with market_hot_blue_text has tag 8 and queries code 27. The red
     * page and an unmatched title both query 26.
     */
    public int getType(){
        int tag = 26;
        if (TAG_HOT_SORT == TAG_HOT_RED){
            tag = 26;
        }else if (TAG_HOT_SORT == TAG_HOT_BLUE){
            tag = 27;
        }else if (TAG_HOT_SORT == TAG_HOT_GQG){
            tag = 28;
        }

        return tag;
    }
    /**
     * Returns the raw argument, or null when no arguments were set. The parent passes it to
     * launchHotRiseFall.
     */
    public String getHotTitle(){
        return mHotTitle;
    }

    private void stopRefreshRiseFallData(int requestId) {
        mMonitor.cancel(requestId);
    }

    /**
     * A null list leaves the rows from the previous result.
     */
    private void setRiseFallData(List<QuoteData> quotes) {
        if (quotes != null) {
            mHotSortAdapter.setData(quotes);
        }
    }
}
