/*
 * Shows the historical deal records for the current market over the date range picked in the base
 * class's date selector. loadData reads the account type and the start and end dates and asks
 * mTradeManager for the records. processDealResponse then ends the pull-refresh and loading state
 * before updateUi puts the list into the adapter or shows the empty view. View creation, a
 * date-range change and a pull from the top all start the same query. The list header scrolls
 * sideways: list touches are forwarded to it, and an arrow icon jumps it to the right end.
 */
package com.zalronor.securities.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.adapter.UPHKStockHistoryDealListAdapter;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.view.UPHKEmptyView;
import com.zalronor.securities.trade.view.UPHKHorizontalScrollView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.hk.trade.model.DealRecord;

import java.util.List;

/**
 * 股票交易-历史成交
 */
public class UPHKStockHistoryDealFragment extends UPHKQueryBaseFragment implements UPHKHorizontalScrollView.OnScrollMoveToEndListener, UPPullToRefreshBase.OnRefreshListener {

    public static final String TAG = "UPHKStockHistoryDealFragment";
    private RecyclerView mRecyclerView;
    private UPHKEmptyView mEmptyView;
    private UPPullToRefreshRecyclerView mPullView;
    private UPHKStockHistoryDealListAdapter mAdapter;
    private UPHKHorizontalScrollView mHeaderScrollView;
    private ImageView mNextPageIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same type code is passed literally to setupView in initView.
        mFragmentType = 1003;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_history_stock_deal;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the first query as soon as the view exists.
        loadData();
    }

    @Override
    public void onQueryDateScopeChanged() {
        // Shows the loading state before re-querying with the new start and end dates;
        // processDealResponse calls stopLoading when the answer arrives.
        startLoading();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v == mNextPageIcon) {
            // Scrolls the header all the way right; when the header reports reaching that end,
            // onScrolledToRight hides this icon.
            mHeaderScrollView.fullScroll(View.FOCUS_RIGHT);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void initView(View root) {
        setupView(mRootView, 1003);

        mHeaderScrollView = (UPHKHorizontalScrollView) root.findViewById(R.id.scroll_list_header);
        mNextPageIcon = (ImageView) root.findViewById(R.id.image_next_page);
        mNextPageIcon.setOnClickListener(this);
        mAdapter = new UPHKStockHistoryDealListAdapter(getContext(), mHeaderScrollView);

        mEmptyView = (UPHKEmptyView) root.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        mPullView = (UPPullToRefreshRecyclerView) root.findViewById(R.id.rv_stock_his_deal_list);
        // Only pulling down from the top is enabled, so pull-up goes unused, matching the empty
        // onPullUpToRefresh.
        mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullView.setOnRefreshListener(this);
        mPullView.setEmptyView(mEmptyView);
        mRecyclerView = mPullView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Lets the recycled pool keep up to 10 row views of view type 0, so they are reused rather
        // than inflated again while scrolling.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mRecyclerView.setAdapter(mAdapter);

        showTopSeparatorView(true);
        showDateSelector(true);
        assignEvents();
    }

    private void assignEvents() {
        mRecyclerView.setOnTouchListener(mTouchListener);
        mHeaderScrollView.setOnScrollMoveToEndListener(this);
    }

    // 列表的触摸事件同步给表头的横向滚动视图
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Feeds every list touch to the header scroll view, so a sideways drag on the rows
            // also moves the header.
            mHeaderScrollView.onTouchEvent(event);
            // Returning false leaves the event unconsumed, so the RecyclerView still handles its
            // own vertical scrolling.
            return false;
        }
    };

    /**
     * Replaces the adapter data and picks the empty-view text. With no rows it shows the loading
     * text while a query runs and the no-deals text otherwise; with rows it hides the empty view.
     * It does nothing once the fragment is detached or before initView has built the adapter.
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
        // Only an empty list shows the loading text, so rows from an earlier query stay on screen
        // while the refresh runs.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            updateUi(true, null);
        }
        int startDate = getStartDate().toDateKey(), endDate = getEndDate().toDateKey();
        // The status '0' is passed unchanged to queryHistoryEntrustDetail, and the callback hands
        // the result to processDealResponse.
        mTradeManager.queryHistoryEntrustDetail(accountType, mCurrentMarketType, startDate, endDate, '0', new DataCallback<List<DealRecord>>() {
            @Override
            public void onData(DataResult<List<DealRecord>> result) {
                processDealResponse(result, mCurrentMarketType);
            }
        });
    }

    private void processDealResponse(DataResult<List<DealRecord>> result, String marketType) {
        // The refresh indicator and loading state are cleared before the isAdded check, so they
        // stop even if the fragment was detached while waiting.
        mPullView.onRefreshComplete();
        stopLoading();
        if (!isAdded()) {
            return;
        }

        TradeLog.debug(TAG, "onTodayDealQueryComplete - retCode = " + result.getCode());

        // A result whose isEmpty() is true is handled as the success path, and its data is shown.
        // Any other result keeps the current rows and only shows a toast built from the error code
        // and message.
        if (result.isEmpty()) {
            updateUi(false, result.getData());
        } else {
            // On failure with nothing shown, the empty view switches from the loading text to the
            // no-deals text.
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                updateUi(false, null);
            }
            showToast(getString(R.string.msg_query_deal_error) + ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
        }
    }

    @Override
    public void onScrolledToRight() {
        // The header has reached its right edge, so the jump-right icon is hidden.
        mNextPageIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrolledToLeft() {

    }

    @Override
    public void onScrolledToEndCanceled() {
        // Shows the icon again once the header leaves the right end.
        mNextPageIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Pulling down re-runs the same query; processDealResponse then calls onRefreshComplete.
        loadData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }
}
