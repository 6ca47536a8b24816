/*
 * Shows today's deal records for the current market. loadData asks mTradeManager for the brief
 * list, using the account type and the market type captured at call time. processDealResponse
 * ignores answers whose market type no longer matches; otherwise it fills the adapter or reports
 * the error. The query runs on each resume, on reloadData and on a date-range change. Because
 * onCreate sets the type to 0, initView turns pull-to-refresh off and hides the date selector.
 */
package com.zalronor.securities.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.adapter.UPHKStockDealListAdapter;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.view.UPHKEmptyView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.hk.trade.model.DealRecord;

import java.util.List;

/**
 * 股票交易-当日成交
 */
public class UPHKStockTodayDealFragment extends UPHKQueryBaseFragment implements UPPullToRefreshBase.OnRefreshListener<RecyclerView> {

    public static final String TAG = "UPHKStockTodayDealFragment";
    private RecyclerView mRecyclerView;
    private UPHKEmptyView mEmptyView;
    private UPPullToRefreshRecyclerView mPullView;
    private UPHKStockDealListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero makes initView take the branch that disables pull-to-refresh and gives the empty
        // view full width.
        mFragmentType = 0;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_stock_deal;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on every resume.
        loadData();
    }

    @Override
    public void reloadData() {
        // Runs the base hook, which only logs, and then re-queries.
        super.reloadData();
        loadData();
    }

    @Override
    public void onQueryDateScopeChanged() {
        // The brief query takes no dates, so a date-range change only repeats the same request.
        loadData();
    }

    @Override
    public void initView(View root) {
        setupView(mRootView, 0);
        mPullView = (UPPullToRefreshRecyclerView) root.findViewById(R.id.rv_stock_deal_list);
        mEmptyView = (UPHKEmptyView) root.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        // Types 0 and 1 get no pull-to-refresh and a full-width empty view. Other types pull from
        // the top and route to onPullDownToRefresh.
        if (mFragmentType == 1 || mFragmentType == 0) {
            mPullView.setMode(UPPullToRefreshBase.Mode.DISABLED);
            mEmptyView.applyFullWidth();
        } else {
            mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
            mPullView.setOnRefreshListener(this);
        }
        mPullView.setEmptyView(mEmptyView);
        mRecyclerView = mPullView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new UPHKStockDealListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        showTopSeparatorView(false);
        // Neither the date selector nor the top separator is shown for this list.
        showDateSelector(false);
    }

    /**
     * Replaces the adapter data. With no rows it shows the loading text while querying and the
     * no-deals text otherwise; with rows it hides the empty view. It does nothing once the
     * fragment is detached or before the adapter exists.
     */
    private void updateUi(boolean isLoading, List<DealRecord> data) {
        if (!isAdded() || mAdapter == null) {
            return;
        }

        mAdapter.setDateSource(data);

        if (mAdapter.getItemCount() == 0) {
            if (isLoading) {
                mEmptyView.setText(getString(R.string.common_loading));
            } else {
                mEmptyView.setText(getString(R.string.empty_stock_deal));
            }
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        char accountType = TradeAccountManager.getInstance(getContext()).getAccountType();
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            updateUi(true, null);
        }
        // Captures the market type at request time, so processDealResponse can tell whether it
        // changed before the answer came back.
        final String marketType = mCurrentMarketType;
        mTradeManager.queryHistoryEntrustBrief(accountType, marketType, new DataCallback<List<DealRecord>>() {
            @Override
            public void onData(DataResult<List<DealRecord>> result) {
                // stopLoading runs here even if the fragment is detached, because
                // processDealResponse returns before its own call in that case.
                stopLoading();
                processDealResponse(result, marketType);
            }
        });
    }

    private void processDealResponse(DataResult<List<DealRecord>> result, String marketType) {
        if (!isAdded()) {
            return;
        }
        stopLoading();
        mPullView.onRefreshComplete();
        // A response for a market type that is no longer current is dropped. For example, a
        // request made for one market is not shown after the user has switched to another.
        if (!TextUtils.equals(mCurrentMarketType, marketType)) {
            return;
        }

        TradeLog.debug(TAG, "onTodayDealQueryComplete - retCode = " + result.getCode());
        // A result whose isEmpty() is true is treated as success, and its data is shown. Any other
        // result keeps the current rows and shows a toast built from the error code and message.
        if (result.isEmpty()) {
            updateUi(false, result.getData());
        } else {
            // With nothing on screen, the loading text becomes the no-deals text.
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                updateUi(false, null);
            }
            showToast(getString(R.string.msg_query_deal_error) + ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {

    }
}
