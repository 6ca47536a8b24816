/*
 * Shows the order history for the current market over the date range from the base class's date
 * selector. loadData turns the selected start and end dates into date keys and calls
 * queryHistoryEntrust. That method asks mTradeManager for OrderEntry records; its callback ends
 * the refresh and loading state and then fills the adapter or reports the error. View creation, a
 * date-range change and a pull from the top all trigger the same query.
 */
package com.zalronor.securities.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.adapter.UPHKStockEntrustListAdapter;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.view.UPHKEmptyView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.hk.trade.model.OrderEntry;

import java.util.List;

/**
 * 历史委托
 */
public class UPHKStockHistoryEntrustFragment extends UPHKQueryBaseFragment implements UPPullToRefreshBase.OnRefreshListener {

    public static final String TAG = "UPHKStockHistoryEntrustFragment";

    private UPHKStockEntrustListAdapter mAdapter;
    private UPHKEmptyView mEmptyView;
    private UPPullToRefreshRecyclerView mPullView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter built in initView is given this value through mFragmentType.
        mFragmentType = 1002;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_stock_entrust;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }

    public void loadData() {
        int startDate = getStartDate().toDateKey(), endDate = getEndDate().toDateKey();
        // The status '0' is passed unchanged to queryHistoryEntrust.
        queryHistoryEntrust(startDate, endDate, '0');
    }

    @Override
    public void onQueryDateScopeChanged() {
        // The query is sent first and the loading state is shown right after it; the callback
        // calls stopLoading when the answer arrives.
        loadData();
        startLoading();
    }

    @Override
    public void initView(View root) {
        setupView(mRootView, 1002);
        mAdapter = new UPHKStockEntrustListAdapter(getContext(), mFragmentType);
        mEmptyView = (UPHKEmptyView) root.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        mPullView = (UPPullToRefreshRecyclerView) root.findViewById(R.id.rv_stock_entrust_list);
        // Only pulling down from the top reaches onPullDownToRefresh; onPullUpToRefresh is left
        // empty.
        mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullView.setOnRefreshListener(this);
        mPullView.setEmptyView(mEmptyView);
        RecyclerView view = mPullView.getRefreshableView();
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(mAdapter);
        // Sets the list's change and move animations to 200 ms each for row updates.
        view.getItemAnimator().setChangeDuration(200);
        view.getItemAnimator().setMoveDuration(200);

        showDateSelector(true);
        ((TextView) root.findViewById(R.id.text_entrust_title_time)).setText(getString(R.string.current_entrust_stock_date));
        showTopSeparatorView(true);
    }

    /**
     * Replaces the adapter data. With no rows it shows the loading text while querying and the
     * no-orders text once done; otherwise it hides the empty view. It does nothing once the
     * fragment is detached or before the adapter exists.
     */
    private void updateUi(boolean isLoading, List<OrderEntry> data) {
        if (!isAdded() || mAdapter == null) {
            return;
        }

        mAdapter.setDateSource(data);

        if (mAdapter.getItemCount() == 0) {
            if (isLoading) {
                mEmptyView.setText(getString(R.string.common_loading));
            } else {
                mEmptyView.setText(getString(R.string.empty_stock_entrust));
            }
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void queryHistoryEntrust(int startDate, int endDate, char status) {

        char accountType = TradeAccountManager.getInstance(getContext()).getAccountType();
        // The loading text appears only when the list is empty, so rows from an earlier query stay
        // visible during a refresh.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            updateUi(true, null);
        }

        mTradeManager.queryHistoryEntrust(accountType, mCurrentMarketType, startDate, endDate, status, new DataCallback<List<OrderEntry>>() {
            @Override
            public void onData(DataResult<List<OrderEntry>> result) {
                // Ends the pull indicator and the loading state before the isAdded check, so both
                // are cleared even if the fragment was detached while waiting.
                mPullView.onRefreshComplete();
                stopLoading();
                if (!isAdded()) {
                    return;
                }
                TradeLog.debug(TAG, "onHistoryEntrustQueryComplete - retCode = " + result.getCode());

                // A result whose isEmpty() is true is taken as success, and its list replaces the
                // rows. Any other result leaves the existing rows and shows a toast built from the
                // error code and message.
                if (result.isEmpty()) {
                    updateUi(false, result.getData());
                } else {
                    // When nothing is shown, switches the empty view from the loading text to the
                    // no-orders text.
                    if (mAdapter != null && mAdapter.getItemCount() == 0) {
                        updateUi(false, null);
                    }
                    showToast(getString(R.string.msg_query_entrust_error) + ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                }
            }
        });
    }
}
