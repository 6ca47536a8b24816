/*
 * Shows one quote in a TrendPanel. The quote comes from saved state or arguments under the key
 * "data", and initView builds the panel and then issues a single quote query. Successful results
 * replace mData and are pushed into the panel. setData and the refresh hooks are overridden to do
 * nothing beyond storing data, so the base class's start, stop and first-data transitions trigger
 * no polling here. Activation and display arguments are forwarded to the panel's current market
 * fragment.
 */
package com.zalronor.securities.trade.stock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalronor.securities.trade.stock.indicator.TrendPanel;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

/**
 * 港股行情Fragment
 */
public class UPHKMarketFragment extends UPHKMarketBaseFragment {
    private TrendPanel mTrendHost;
    /**
     * Held so arguments set before the view exists are applied when initTrendHost builds the
     * panel.
     */
    private Bundle mDisplayArguments;

    public QuoteData getData() {
        return mData;
    }

    @Override
    public void setData(QuoteData data) {
        // Only stores the data, skipping the base class's first-set initialisation and refresh.
        mData = data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the creation arguments.
        if (savedInstanceState != null) {
            mData = savedInstanceState.getParcelable("data");
        } else if (getArguments() != null) {
            mData = getArguments().getParcelable("data");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", mData);
    }

    @Override
    public int getFragmentLayoutId() {
        return com.zalronor.securities.trade.TradeResources.LayoutRes.up_hk_fragment_market;
    }

    @Override
    public void initView(View rootView) {
        // The panel is built first so refreshData can refresh it right away.
        initTrendHost(rootView, mData);
        refreshData();
    }

    @Override
    public Bundle getDisplayArguments() {
        // Relies on mTrendHost, so it is valid only after initView has run.
        return mTrendHost.getCurrentMarketFragment().getDisplayArguments();
    }

    @Override
    public void setDisplayArguments(Bundle displayArguments) {
        mDisplayArguments = displayArguments;
        if (mTrendHost != null) {
            mTrendHost.getCurrentMarketFragment().setDisplayArguments(displayArguments);
        }
    }

    private void initTrendHost(View rootView, QuoteData data) {
        mTrendHost = new TrendPanel(this);
        mTrendHost.initView(rootView, data);
        // The panel starts in the fragment's current active state and with any arguments that
        // arrived earlier.
        mTrendHost.setActive(mIsActiveState);
        mTrendHost.getCurrentMarketFragment().setDisplayArguments(mDisplayArguments);
    }

    @Override
    public void startRefreshData() {
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (mData != null) {
            // One-off query; the refresh indicator is hidden whether or not it succeeds, and with
            // no data nothing is requested.
            RequestHelper.queryQuote(getContext(), new RequestParams(mData.type, mData.code), new ResultCallback() {
                @Override
                public void onResult(ResponseData responseData) {
                    if (responseData.isSuccess()) {
                        updateData(responseData.firstQuote(), true);
                    }
                    hidePullToRefreshView();
                }
            });
            // The panel refresh is issued immediately, without waiting for the quote response.
            if (mTrendHost != null) {
                mTrendHost.refresh();
            }
        }
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public void setActiveState(boolean activeState) {
        // The base class first handles refresh and onActive, then the panel gets the same state.
        super.setActiveState(activeState);
        if (mTrendHost != null) {
            mTrendHost.setActive(activeState);
        }
    }

    @Override
    public void onActive() {
        if (mTrendHost != null) {
            mTrendHost.onResume();
        }
    }

    private void updateData(QuoteData data, boolean isLocal) {
        mData = data;
        // Requires mTrendHost to exist, which holds once initView has run.
        mTrendHost.setData(data);
    }
}
