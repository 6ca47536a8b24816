/*
 * Shows a paged list of fund-flow records for the chosen date range, with a horizontally scrolling
 * column header that follows the list. loadData asks mTradeManager for up to 20 records at a time.
 * A pull-down starts again from the first page. A pull-up sends the adapter's position string so
 * the next page is appended. mIsPullUp and mIsNoMoreData are shared by the refresh callbacks,
 * loadData and its reply callback, which resets mIsPullUp once a reply arrives while the fragment
 * is attached.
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
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.adapter.UPHKFundsFlowListAdapter;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.view.UPHKEmptyView;
import com.zalronor.securities.trade.view.UPHKHorizontalScrollView;
import com.velrodor.hk.trade.model.FundFlow;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;

import java.util.List;

/**
 * 资金流水
 *
 */
public class UPHKQueryFundsFlowFragment extends UPHKQueryBaseFragment implements UPHKHorizontalScrollView.OnScrollMoveToEndListener, UPPullToRefreshBase.OnRefreshListener {

    private static final String TAG = "UPHKQueryFundsFlowFragment";

    private UPHKHorizontalScrollView mHeaderScrollView;
    private UPPullToRefreshRecyclerView mPullView;
    private UPHKFundsFlowListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private UPHKEmptyView mEmptyView;
    /**
     * True while a next-page request is pending; makes updateUi append rather than replace and
     * makes loadData send the paging position.
     */
    private boolean mIsPullUp;
    /**
     * Set after a successful reply that holds fewer than 20 records; it blocks further pull-up
     * requests until a pull-down clears it.
     */
    private boolean mIsNoMoreData;
    private ImageView mNextPageIcon;

    @Override
    public int getFragmentLayoutId() {
        return TradeResources.LayoutRes.up_hk_fragment_funds_flow;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onQueryDateScopeChanged() {
        // A new date range must replace the list, so paging mode is dropped before the request.
        mIsPullUp = false;
        loadData();
        startLoading();
    }

    @Override
    public void onClick(View v) {
        if(v == mNextPageIcon) {
            // The next-page icon jumps the header, and so the shared columns, to its right end.
            mHeaderScrollView.fullScroll(View.FOCUS_RIGHT);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void initView(View rootView) {
        setupView(rootView, 1004);
        mHeaderScrollView = (UPHKHorizontalScrollView) rootView.findViewById(TradeResources.IdRes.scroll_list_header);
        mNextPageIcon = (ImageView) rootView.findViewById(TradeResources.IdRes.image_next_page);
        mNextPageIcon.setOnClickListener(this);
        mAdapter = new UPHKFundsFlowListAdapter(getContext(), mHeaderScrollView);
        mPullView = (UPPullToRefreshRecyclerView) rootView.findViewById(TradeResources.IdRes.rv_funds_flow_list);
        // BOTH lets pull-down reload from the start and pull-up fetch the next page.
        mPullView.setMode(UPPullToRefreshBase.Mode.BOTH);
        mPullView.setOnRefreshListener(this);
        mEmptyView = (UPHKEmptyView) rootView.findViewById(TradeResources.IdRes.empty_view);
        mPullView.setEmptyView(mEmptyView);
        mRecyclerView = mPullView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Caps the pool of recycled rows for view type 0 at 10.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mRecyclerView.setAdapter(mAdapter);
        showTopSeparatorView(true);
        showDateSelector(true);
        assignEvents();
    }

    private void assignEvents() {
        // List touches go to the header scroll view through mTouchListener, and the header reports
        // reaching or leaving its end back to this fragment.
        mRecyclerView.setOnTouchListener(mTouchListener);
        mHeaderScrollView.setOnScrollMoveToEndListener(this);
    }

    private void loadData() {
        // An empty position string asks for the first page.
        String positionStr = "";
        if(mIsPullUp && mAdapter != null) {
            positionStr = mAdapter.getPositionStr();
        }
        // While the list is empty, the empty view shows the loading text until the reply comes.
        if(mAdapter != null && mAdapter.getItemCount() == 0) {
            updateUi(true, null);
        }
        // When the last reply was short, a pull-up only shows a toast and ends the refresh
        // animation, with no request.
        if(mIsPullUp && mIsNoMoreData) {
            showToast(getContext().getString(TradeResources.StringRes.deposit_no_more_data_tip));
            mPullView.onRefreshComplete();
        } else {
            int startDate = getStartDate().toDateKey();
            int endDate = getEndDate().toDateKey();
            mTradeManager.queryHistoryFundFlow(TradeAccountManager.getInstance(getContext()).getAccountType(), startDate, endDate,
                    positionStr, '0', 20, new DataCallback<List<FundFlow>>() {
                        @Override
                        public void onData(DataResult<List<FundFlow>> result) {
                            TradeLog.debug(TAG, "onHistoryFundFlowQueryComplete - retCode = " + result.getCode());
                            // Views are touched only while the fragment is still attached.
                            if (isAdded()) {
                                mPullView.onRefreshComplete();
                                stopLoading();
                                // isEmpty() is the success path here: its data goes to the list.
                                // On failure a toast names the error, and only an empty list swaps
                                // its loading text for the empty text.
                                if (result.isEmpty()) {
                                    updateUi(false, result.getData());
                                } else {
                                    if (mAdapter != null && mAdapter.getItemCount() == 0) {
                                        updateUi(false, null);
                                    }
                                    showToast(getString(TradeResources.StringRes.msg_query_fund_flow_error) + ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                                }
                                // For example, a successful reply with 15 records sets
                                // no-more-data, one with exactly 20 clears it, and any failed
                                // reply clears it.
                                if(result.isEmpty() && (result.getData() == null || result.getData().isEmpty() || result.getData().size() < 20)) {
                                    mIsNoMoreData = true;
                                } else {
                                    mIsNoMoreData = false;
                                }
                                mIsPullUp = false;
                            }
                        }
                    });
        }
    }

    /**
     * Replaces or appends the adapter data according to mIsPullUp, then shows the empty view with
     * loading or no-data text only when the adapter has no items.
     */
    private void updateUi(boolean isLoading, List<FundFlow> list) {
        if (isAdded() && mAdapter != null) {
            if(mIsPullUp) {
                mAdapter.addDateSource(list);
            } else {
                mAdapter.setDateSource(list);
            }
            if (mAdapter.getItemCount() == 0) {
                if(isLoading) {
                    mEmptyView.setText(getString(TradeResources.StringRes.common_loading));
                } else {
                    mEmptyView.setText(getString(TradeResources.StringRes.empty_funds_flow));
                }
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onScrolledToRight() {
        mNextPageIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrolledToLeft() {

    }

    @Override
    public void onScrolledToEndCanceled() {
        mNextPageIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // A pull-down starts over, so both paging flags are reset before the first page is
        // fetched.
        mIsPullUp = false;
        mIsNoMoreData = false;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        mIsPullUp = true;
        loadData();
    }


    /**
     * Returning false lets the list still handle the touch after the header has seen it, so both
     * scroll together.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mHeaderScrollView.onTouchEvent(event);
            return false;
        }
    };

}
