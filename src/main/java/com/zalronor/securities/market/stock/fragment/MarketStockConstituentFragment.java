/*
 * Lists a quote's constituent stocks in a RecyclerView through MarketRiseFallListAdapter,
 * switching among the list, empty, error and loading views. startRefreshData makes one request
 * through RequestHelper.requestQuoteList with no polling, so stopRefreshData has nothing to
 * cancel. Tapping the error title retries, and tapping a row opens the stock list at that row.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MarketStockConstituentFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener {

    private RecyclerView mListView;
    private View mEmptyView;
    private UPHKEmptyView mErrorView;
    private View mLoadingView;
    private MarketRiseFallListAdapter mAdapter;

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_stock_constituent_fragment;
    }

    @Override
    public void initView(View view) {
        mListView = (RecyclerView) view.findViewById(MarketResource.IdRes.stock_list);
        mEmptyView = view.findViewById(MarketResource.IdRes.empty_view);
        mErrorView = (UPHKEmptyView) view.findViewById(MarketResource.IdRes.error_view);
        mLoadingView = view.findViewById(MarketResource.IdRes.loading_view);

        mAdapter = new MarketRiseFallListAdapter(getContext());
        // The fragment itself handles row taps through onItemClick.
        mAdapter.setOnItemClickListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        mListView.setAdapter(mAdapter);

        // Retry hides the error view, shows loading and sends the request again.
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                startRefreshData();
            }
        });
    }

    @Override
    public void startRefreshData() {
        // Without a quote no request is made and the loading view remains.
        if (mData != null) {
            RequestParams params = new RequestParams(mData.type, mData.code);
            // Sort field and order codes are passed to the request exactly as given.
            params.setSortField(1);
            params.setSortOrder(2);
            RequestHelper.requestQuoteList(getContext(), params, new ResultCallback() {
                @Override
                public void onResult(ResponseData responseData) {
                    // Loading is hidden on every reply, success or failure.
                    mLoadingView.setVisibility(View.GONE);
                    if (responseData.isSuccess()) {
                        mErrorView.setVisibility(View.GONE);
                        updateView(responseData.getQuotes());
                    } else {
                        showErrorView();
                    }
                }
            });
        }
    }

    /**
     * Each refresh is a single request, so there is no poll to cancel.
     */
    @Override
    public void stopRefreshData() {
    }

    private void showErrorView() {
        // The error view appears only if neither the list nor the empty view is showing, so a
        // failed retry keeps earlier rows on screen.
        if (mListView.getVisibility() == View.VISIBLE || mEmptyView.getVisibility() == View.VISIBLE) return;
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(ArrayList<QuoteData> list, int position) {
        // The full list and the tapped index are forwarded to navigation.
        MarketNavigator.launchStockList(getContext(), list, position);
    }

    private void updateView(List<QuoteData> data) {
        // A null or empty result hides the list and shows the empty view without clearing the
        // adapter's earlier rows.
        if (data == null || data.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mAdapter.setData(data);
        }
    }
}
