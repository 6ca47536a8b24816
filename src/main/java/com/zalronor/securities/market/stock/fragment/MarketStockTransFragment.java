/*
 * Lists trade records for the current quote in a ListView, switching among list, empty, error and
 * loading views. startRefreshData sends queryTrades under MSG_WHAT_TRADES with the quote's type,
 * code and a page size of 30. The callback hides loading, then either refills the adapter or shows
 * the error view, and stopRefreshData cancels the same id. An explain entry opens a fixed web page
 * through DeepLinkRouter, and tapping the error view retries.
 */
package com.zalronor.securities.market.stock.fragment;

import android.view.View;
import android.widget.ListView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.StockTransAdapter;
import com.zalronor.securities.market.stock.MarketStockFragment;
import com.velrodor.sdk.market.data.Option;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.sdk.quote.QuoteData;

import java.util.List;

/**
 * 行情页面--个股--成交Fragment
 */
public class MarketStockTransFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * The same value as the tick fragment's id, but each fragment creates its own RequestManager
     * in initView.
     */
    private static final int MSG_WHAT_TRADES = 0;

    private RequestManager mMonitor;
    private StockTransAdapter mAdapter;
    private ListView mListView;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;

    @Override
    public void setData(QuoteData data) {
        super.setData(data);
        // mAdapter is null until initView runs, and a quote the adapter already has is not
        // replaced here; later quotes reach it through setQuoteAndTrades.
        if (mAdapter != null && !mAdapter.hasQuote()) {
            mAdapter.setQuote(data);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_stock_trans_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitor = new RequestManager(getContext(), 2000);
        mListView = view.findViewById(MarketResource.IdRes.up_market_trans_list);
        mEmptyView = view.findViewById(MarketResource.IdRes.up_market_empty_view);
        mErrorView = view.findViewById(MarketResource.IdRes.up_market_error_view);
        mLoadingView = view.findViewById(MarketResource.IdRes.up_market_loading_view);
        view.findViewById(MarketResource.IdRes.up_market_trans_explain).setOnClickListener(this);
        mErrorView.setOnClickListener(this);
        mAdapter = new StockTransAdapter(getContext());
        mListView.setAdapter(mAdapter);
        //禁止下拉刷新界面刷新
        MarketStockFragment.disallowPullToRefreshView(this, mListView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == MarketResource.IdRes.up_market_trans_explain) {
            // The page opened is fixed and does not depend on the current quote.
            DeepLinkRouter.openUrl(getContext(), "https://cdn.quote-data.example/L2_server/v5/list_sd.html?nav=zbcj");
        } else if (view.getId() == MarketResource.IdRes.up_market_error_view) {
            mErrorView.setVisibility(View.GONE);
            // Loading is shown before the retry, and the callback hides it again whether the
            // request succeeds or fails.
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor != null && mData != null) {
            RequestParams params = new RequestParams(mData.type, mData.code);
            // Only one page of 30 records is asked for; no later page is requested from this
            // fragment.
            params.setPageSize(30);
            mMonitor.queryTrades(MSG_WHAT_TRADES, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData response) {
                    mLoadingView.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        mErrorView.setVisibility(View.GONE);
                        updateView(response.getTransData());
                    } else {
                        showErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(MSG_WHAT_TRADES);
    }

    private void showErrorView() {
        // The error view appears only when neither the list nor the empty view is showing, so a
        // failed refresh after a good load keeps the old trades visible.
        if (mListView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }

    }

    private void updateView(List<Option> trades) {
        if (trades != null && !trades.isEmpty()) {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // Read before the adapter is refilled, so only the first non-empty load jumps to the
            // last row; later refreshes leave the scroll position as it is.
            boolean wasEmpty = mAdapter.isEmpty();
            mAdapter.setQuoteAndTrades(mData, trades);
            if (wasEmpty) {
                mListView.setSelection(mAdapter.getCount() - 1);
            }
        } else {
            // Once the empty view is showing, a later failure does not switch to the error view.
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }

}
