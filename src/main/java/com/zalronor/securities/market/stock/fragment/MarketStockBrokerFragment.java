/*
 * Shows a quote's broker queue as two side-by-side lists, buyers and sellers, each backed by its
 * own MarketBrokerAdapter. startRefreshData creates a RequestManager on first use and polls the
 * broker queue under MONITOR_BROKER_TAG; stopRefreshData cancels that tag. Each reply hides the
 * loading view and chooses among the list layout, the empty view and the error view. Tapping the
 * error view's title retries, and syncScroll ties the two lists so that dragging one scrolls the
 * other.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.MarketBrokerAdapter;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.market.data.BrokerQueueData;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

public class MarketStockBrokerFragment extends MarketBaseFragment {

    /**
     * Tag that identifies this poll so stopRefreshData can cancel it.
     */
    private final static int MONITOR_BROKER_TAG = 10001;
    /**
     * Stays null until the first refresh, which is why stopRefreshData checks it.
     */
    private RequestManager mMarketMonitorAgent;

    private MarketBrokerAdapter mBuyBrokerAdapter;
    private MarketBrokerAdapter mSellBrokerAdapter;

    private LinearLayout mBrokerLayout;
    private View mEmptyView;
    private UPHKEmptyView mErrorView;
    private View mLoadingView;

    /**
     * Takes no arguments; startRefreshData does nothing until a quote is present in mData.
     */
    public static MarketStockBrokerFragment newInstance() {
        MarketStockBrokerFragment fragment = new MarketStockBrokerFragment();
        return fragment;
    }

    @Override
    public void startRefreshData() {
        // Without a quote no request is made and the loading view stays as it is.
        if (mData != null) {
            getBrokerData(mData);
        }
    }

    @Override
    public void stopRefreshData() {
        if (mMarketMonitorAgent != null) {
            mMarketMonitorAgent.cancel(MONITOR_BROKER_TAG);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_l2_broker_fragment;
    }

    @Override
    public void initView(View view) {
        mBrokerLayout = (LinearLayout) view.findViewById(MarketResource.IdRes.broker_layout);
        mEmptyView = view.findViewById(MarketResource.IdRes.empty_view);
        mErrorView = (UPHKEmptyView) view.findViewById(MarketResource.IdRes.error_view);
        mLoadingView = view.findViewById(MarketResource.IdRes.loading_view);

        // Retry swaps the error view for the loading view and starts polling again.
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                startRefreshData();
            }
        });
        mBuyBrokerAdapter = new MarketBrokerAdapter();
        mSellBrokerAdapter = new MarketBrokerAdapter();
        RecyclerView brokerBuyRecycle = (RecyclerView) view.findViewById(MarketResource.IdRes.broker_buy_recycle);
        brokerBuyRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        brokerBuyRecycle.setAdapter(mBuyBrokerAdapter);
        RecyclerView brokerSellRecycle = (RecyclerView) view.findViewById(MarketResource.IdRes.broker_sell_recycle);
        brokerSellRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        brokerSellRecycle.setAdapter(mSellBrokerAdapter);
        // Linked after both adapters are attached, because the scroll listeners read the adapters'
        // item counts.
        syncScroll(brokerBuyRecycle, brokerSellRecycle);
    }

    /**
     * 经纪商队列
     */
    private void getBrokerData(QuoteData quoteData) {
        // Created once and reused for later refreshes and retries.
        if (mMarketMonitorAgent == null) {
            mMarketMonitorAgent = new RequestManager(getContext(), 2000);
        }
        RequestParams params = new RequestParams(quoteData.type, quoteData.code);
        mMarketMonitorAgent.monitorBrokerQueue(MONITOR_BROKER_TAG, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                mLoadingView.setVisibility(View.GONE);
                if (responseData.isSuccess()) {
                    BrokerQueueData brokerData = responseData.getBrokerQueue();
                    // The lists are shown when at least one side has entries, and both adapters
                    // receive their lists even if one side is null or empty; only when both sides
                    // are empty does the empty view appear.
                    if ((brokerData.buyList != null && brokerData.buyList.size() > 0) || (brokerData.sellList != null && brokerData.sellList.size() > 0)) {
                        mBrokerLayout.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mBuyBrokerAdapter.setData(brokerData.buyList, true);
                        mSellBrokerAdapter.setData(brokerData.sellList, false);
                    } else {
                        mBrokerLayout.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed reply goes to showErrorView, which may keep the current screen
                    // instead.
                    showErrorView();
                }
            }
        });
    }

    private void showErrorView() {
        // The error view appears only while nothing has been shown yet, so a failed poll after
        // good data leaves that data on screen.
        if (mEmptyView.getVisibility() == View.VISIBLE || mBrokerLayout.getVisibility() == View.VISIBLE) return;
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * 同步两个RecyclerView的滚动
     */
    private void syncScroll(final RecyclerView leftRecyclerView, final RecyclerView rightRecyclerView) {

        leftRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a list the user is dragging or flinging drives the other; the list moved by
                // scrollToPosition or scrollBy stays idle, so its own listener does not echo the
                // motion back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    // At the bottom edge the other list jumps to its last item, and at the top
                    // edge to its first. The ends are snapped because the two lists can differ in
                    // length, and mirroring deltas alone would leave them misaligned. Between the
                    // edges the same dx/dy is applied.
                    if (!recyclerView.canScrollVertically(1)) {
                        rightRecyclerView.scrollToPosition(mSellBrokerAdapter.getItemCount() - 1);
                    } else if (!recyclerView.canScrollVertically(-1)) {
                        rightRecyclerView.scrollToPosition(0);
                    } else {
                        rightRecyclerView.scrollBy(dx, dy);
                    }
                }
            }
        });

        rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        // Mirror of the rule above, with the buy list following the sell list.
                        leftRecyclerView.scrollToPosition(mBuyBrokerAdapter.getItemCount() - 1);
                    } else if (!recyclerView.canScrollVertically(-1)) {
                        leftRecyclerView.scrollToPosition(0);
                    } else {
                        leftRecyclerView.scrollBy(dx, dy);
                    }
                }
            }
        });
    }

}
