/*
 * Lists the account's current stock orders for the current market, lets the user cancel or modify
 * one, and queries again every 5 seconds while the fragment is both resumed and the visible tab.
 * mFragmentType, set to 1 in onCreate, picks the pull-to-refresh mode, the empty-view texts and
 * the filtering in filterList. Query results are cached per account type, and the list shown is
 * the cache of the account type in effect when the reply arrives. A cancel or modify first needs
 * the risk check, through an unlock dialog, and then a confirm dialog. On success both notify
 * mEntrustModifiedListener and flag the data for reload.
 */
package com.zalronor.securities.trade.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.activity.UPHKEntrustModifyActivity;
import com.zalronor.securities.trade.adapter.UPHKStockEntrustListAdapter;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.zalronor.securities.trade.view.UPHKEmptyView;
import com.zalronor.securities.trade.view.UnlockTradeDialog;
import com.zalronor.securities.user.sdk.UserManager;
import com.velrodor.hk.trade.model.OrderEntry;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票委托(全部委托、当前委托、可撤单、可改单)
 *
 */
public class UPHKStockEntrustFragment extends UPHKQueryBaseFragment implements UPHKStockEntrustListAdapter.EntrustClickListener, UPPullToRefreshBase.OnRefreshListener<RecyclerView> {

    public static final String TAG = "UPHKStockEntrustFragment";
    private static final int MSG_AUTO_REFRESH = 1001;
    /**
     * Delay in milliseconds between automatic queries.
     */
    private static final int AUTO_REFRESH_INTERVAL = 5 * 1000;
    private UPHKStockEntrustListAdapter mAdapter;
    private UPHKEmptyView mEmptyView;
    private UPPullToRefreshRecyclerView mPullView;
    private UserManager mUserManager;
    private OnEntrustModifiedListener mEntrustModifiedListener;
    /**
     * Last successful result for margin accounts ('M'); mCashEntrustList holds it for any other
     * account type, so switching type shows its own cache at once.
     */
    private List<OrderEntry> mMarginEntrustList = new ArrayList<>();
    private List<OrderEntry> mCashEntrustList = new ArrayList<>();
    /**
     * The refresh loop runs only while both mInFront and mIsVisibleToUser are true.
     */
    private boolean mInFront = false;
    private boolean mIsVisibleToUser = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view exists, so initView and the adapter see this type.
        mFragmentType = 1;
        mUserManager = new UserManager(getContext());
    }

    @Override
    public int getFragmentLayoutId() {
        return TradeResources.LayoutRes.up_hk_fragment_stock_entrust;
    }

    @Override
    public void onResume() {
        super.onResume();
        mInFront = true;
        // Pending refreshes are dropped first so that only one loop runs. A non-zero arg1 makes
        // the first query non-silent, and the handler still does nothing unless the tab is visible
        // too.
        if(mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
            Message msg = new Message();
            msg.what = MSG_AUTO_REFRESH;
            msg.arg1 = 1;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mInFront = false;
        if(mHandler != null) {
            // Stops the loop; onResume starts it again.
            mHandler.removeMessages(MSG_AUTO_REFRESH);
        }
    }

    @Override
    public void onTabFragmentResume() {
        super.onTabFragmentResume();
        mIsVisibleToUser = true;
        if(mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
            Message msg = new Message();
            msg.what = MSG_AUTO_REFRESH;
            msg.arg1 = 2;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onTabFragmentPause() {
        super.onTabFragmentPause();
        mIsVisibleToUser = false;
        if(mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After pending refreshes are dropped, the null handler makes the later lifecycle methods
        // skip it.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
            mHandler = null;
        }
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // A reload is a non-silent query, so an empty list shows the loading text.
        queryModifiableEntrust(false);
    }

    /**
     * 点击"撤单"
     */
    @Override
    public void onEntrustCancelClick(OrderEntry orderEntry) {
        // Without the risk check an unlock dialog appears, and its success calls this method again
        // with the same order.
        if(!mUserManager.isRiskChecked()) {
            unlockTrade(ACTION_CHANGE_ENTRUST_TYPE_CANCEL, orderEntry);
        } else {
            if(!TradeUtils.isEntrustStatusOpen((char) orderEntry.entrustStatus)) {
                // An order that is no longer open gets one of three toasts, picked by its status
                // code.
                if (orderEntry.entrustStatus == 54) {
                    showToast(getString(TradeResources.StringRes.entrust_canceled_already));
                } else if (orderEntry.entrustStatus == 51
                        || orderEntry.entrustStatus == 52) {
                    showToast(getString(TradeResources.StringRes.entrust_cancel_repeat));
                } else {
                    showToast(getString(TradeResources.StringRes.entrust_cancel_disable));
                }
            } else {
                showEntrustChangeDialog(ACTION_CHANGE_ENTRUST_TYPE_CANCEL, orderEntry);
            }
        }
    }

    /**
     * 点击"改单"
     */
    @Override
    public void onEntrustModifyClick(OrderEntry orderEntry) {
        if(!mUserManager.isRiskChecked()) {
            unlockTrade(ACTION_CHANGE_ENTRUST_TYPE_MODIFY, orderEntry);
        } else {
            if (!TradeUtils.isEntrustStatusOpen((char) orderEntry.entrustStatus)) {
                showToast(getString(TradeResources.StringRes.entrust_modify_disable));
            } else {
                showEntrustChangeDialog(ACTION_CHANGE_ENTRUST_TYPE_MODIFY, orderEntry);
            }
        }

    }

    /**
     * showEntrustChangeDialog tests the literal 0 for the cancel texts, which matches CANCEL here.
     */
    private static final int ACTION_CHANGE_ENTRUST_TYPE_CANCEL = 0;
    private static final int ACTION_CHANGE_ENTRUST_TYPE_MODIFY = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the modify activity started from the confirm dialog.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                reloadData();
                if (mEntrustModifiedListener != null) {
                    mEntrustModifiedListener.onEntrustModified();
                }
                setNeedReload(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void initView(View rootView) {
        setupView(rootView, 1);
        mAdapter = new UPHKStockEntrustListAdapter(getContext(), mFragmentType);
        mAdapter.setOnExpandItemClickListener(this);
        mEmptyView = (UPHKEmptyView) rootView.findViewById(TradeResources.IdRes.empty_view);
        mEmptyView.setVisibility(View.GONE);
        mPullView = (UPPullToRefreshRecyclerView) rootView.findViewById(TradeResources.IdRes.rv_stock_entrust_list);
        // Types 0 and 1 have no pull-to-refresh and depend on the timed loop; other types allow
        // pull-down only.
        if (mFragmentType == 1 || mFragmentType == 0) {
            mPullView.setMode(UPPullToRefreshBase.Mode.DISABLED);
            mEmptyView.applyFullWidth();
        } else {
            mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
            mPullView.setOnRefreshListener(this);
        }
        mPullView.setEmptyView(mEmptyView);
        RecyclerView mRecyclerView = mPullView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showDateSelector(false);
        TextView title = (TextView) rootView.findViewById(TradeResources.IdRes.text_entrust_title_time);
        title.setText(getString(TradeResources.StringRes.current_entrust_stock_time));
        if (mFragmentType == 100 || mFragmentType == 101) {
            showTopSeparatorView(true);
        } else {
            showTopSeparatorView(false);
        }
        // Type 1000 counts as visible from the start, so onResume alone starts the loop without
        // onTabFragmentResume.
        if(mFragmentType == 1000) {
            mIsVisibleToUser = true;
        }
    }

    /**
     * Filters the orders by fragment type, replaces the adapter data, and picks the empty-view
     * text from the loading state and the type.
     */
    private void updateUi(boolean isLoading, List<OrderEntry> stockOrders) {
        if (isAdded()) {
            if (stockOrders != null) {
                // 过滤掉非撤消、非改单
                stockOrders = filterList(stockOrders);
            }
            if (mAdapter != null) {
                mAdapter.setDateSource(stockOrders);
                if (mAdapter.getItemCount() == 0) {
                    if (isLoading) {
                        mEmptyView.setText(getString(TradeResources.StringRes.common_loading));
                    } else {
                        if (mFragmentType == 100) {
                            mEmptyView.setText(getString(TradeResources.StringRes.entrust_cancel_list_empty));
                        } else if (mFragmentType == 101) {
                            mEmptyView.setText(getString(TradeResources.StringRes.entrust_modify_list_empty));
                        } else {
                            mEmptyView.setText(getString(TradeResources.StringRes.empty_stock_entrust));
                        }
                    }
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 过滤
     */
    private List<OrderEntry> filterList(List<OrderEntry> stockOrders) {
        // Type 100 keeps open orders, and type 101 keeps open orders with a valid stock code.
        // Every other type gets the given list back unchanged.
        if (stockOrders == null) {
            return null;
        }
        if (mFragmentType == 100) {
            List<OrderEntry> st = new ArrayList<>();
            for (OrderEntry entity : stockOrders) {
                if (TradeUtils.isEntrustStatusOpen((char) entity.entrustStatus)) {
                    st.add(entity);
                }
            }
            stockOrders = st;
        } else if (mFragmentType == 101) {
            List<OrderEntry> st = new ArrayList<>();
            for (OrderEntry entity : stockOrders) {
                if (TradeUtils.isEntrustStatusOpen((char) entity.entrustStatus) && TradeUtils.isValidStockCode(entity.stockCode)) {
                    st.add(entity);
                }
            }
            stockOrders = st;
        }
        return stockOrders;
    }

    /**
     * Each refresh message clears duplicates, runs a query and schedules the next one in 5
     * seconds, but only while both flags are set. Otherwise the loop ends until a resume call
     * sends a new message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_AUTO_REFRESH) {
                mHandler.removeMessages(MSG_AUTO_REFRESH);
                if(mInFront && mIsVisibleToUser) {
                    // Delayed messages come from sendEmptyMessageDelayed with arg1 0, so they are
                    // silent. For example, onResume sends arg1 1 for one visible query, and the
                    // queries every 5 seconds after it are silent.
                    boolean isSilent = msg.arg1 == 0 ? true : false;
                    queryModifiableEntrust(isSilent);
                    mHandler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, AUTO_REFRESH_INTERVAL);
                }
            }

        }
    };

    private void showEntrustChangeDialog(final int type, final OrderEntry orderEntry) {
        String title;
        String message;
        if (type == 0) {
            title = getString(TradeResources.StringRes.dialog_title_cancel_entrust_confirm);
            message = getString(TradeResources.StringRes.dialog_msg_cancel_entrust_confirm);
        } else {
            title = getString(TradeResources.StringRes.dialog_title_modify_entrust_confirm);
            message = getString(TradeResources.StringRes.dialog_msg_modify_entrust_confirm);
        }
        new TradeAlertDialog(getContext())
                .build()
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(getString(TradeResources.StringRes.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TradeLog.debug(TAG, "showEntrustChangeDialog: " + "cancel btn click: " + type);
                    }
                })
                .setPositiveButton(getString(TradeResources.StringRes.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TradeLog.debug(TAG, "showEntrustChangeDialog: " + "positive btn click: " + type);
                        if (type == ACTION_CHANGE_ENTRUST_TYPE_MODIFY) {
                            Intent intent = new Intent(getActivity(), UPHKEntrustModifyActivity.class);
                            intent.putExtra("entrust_order", orderEntry);
                            startActivityForResult(intent, 1);
                        } else {
                            // A confirmed cancel resubmits the order's own fields with a fixed
                            // operate code. The loading indicator stays until the reply callback
                            // stops it.
                            tradeModifyEntrust(orderEntry, (char) 0x32);
                            startLoading();
                        }
                    }
                })
                .show();
    }

    private void queryModifiableEntrust(final boolean isSilent) {
        // Without a trade manager, only the loading indicator is stopped.
        if(mTradeManager == null) {
            stopLoading();
            return;
        }
        // The account type captured here chooses which cache the reply fills, while the type read
        // again in the reply chooses which list is shown. For example, a request made under 'M'
        // and answered after a switch to cash updates the margin cache but shows the cash list.
        final char accountType = TradeAccountManager.getInstance(getContext()).getAccountType();
        // Shows the cached list at once. A non-silent call shows the loading text when that list
        // is empty.
        updateUiWithState(!isSilent, accountType);
        mTradeManager.queryModifiableEntrust(accountType, mCurrentMarketType, new DataCallback<List<OrderEntry>>() {
            @Override
            public void onData(DataResult<List<OrderEntry>> result) {
                TradeLog.debug(TAG, "onTodayEntrustQueryComplete - retCode = " + result.getCode());
                // The refresh and loading indicators are ended even when the fragment is detached.
                mPullView.onRefreshComplete();
                stopLoading();
                char currentType = TradeAccountManager.getInstance(getContext()).getAccountType();
                if (isAdded()) {
                    // Success replaces the cache. A failure keeps the old entries and shows a
                    // toast only for non-silent queries.
                    if(result.isEmpty()) {
                        if(accountType == 'M') {
                            mMarginEntrustList.clear();
                            if (result.getData() != null) {
                                mMarginEntrustList.addAll(result.getData());
                            }
                        } else {
                            mCashEntrustList.clear();
                            if (result.getData() != null) {
                                mCashEntrustList.addAll(result.getData());
                            }
                        }
                    } else if(!isSilent) {
                        showToast(getString(TradeResources.StringRes.msg_query_entrust_error) + ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                    }
                    updateUiWithState(false, currentType);
                }
            }
        });
    }

    private void updateUiWithState(final boolean isLoading, char accountType) {
        updateUi(isLoading, accountType == 'M' ? mMarginEntrustList : mCashEntrustList);
    }

    private void tradeModifyEntrust(OrderEntry orderEntry, char operate) {
        mTradeManager.submitStockBuyOrder(TradeAccountManager.getInstance(getContext()).getAccountType(), orderEntry.exchangeType, orderEntry.stockCode, orderEntry.entrustPrice, orderEntry.entrustAmount, orderEntry.entrustNo, operate, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                if (isAdded()) {
                    TradeLog.debug(TAG, "onTradeEntrustStockModifyComplete - retCode = " + result.getCode());
                    stopLoading();
                    // After a successful cancel the list is queried again, the listener is told,
                    // and a reload is flagged.
                    if (result.isEmpty()) {
                        queryModifiableEntrust(false);
                        showToast(getString(TradeResources.StringRes.msg_cancel_order_success));
                        if (mEntrustModifiedListener != null) {
                            mEntrustModifiedListener.onEntrustModified();
                        }
                        setNeedReload(true);
                    } else {
                        showToast(getString(TradeResources.StringRes.msg_cancel_order_error) + ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                    }

                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
        reloadData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {

    }

    /**
     * Called after an order is cancelled or modified successfully.
     */
    public interface OnEntrustModifiedListener {
        void onEntrustModified();
    }

    public void setOnEntrustModifiedListener(OnEntrustModifiedListener listener) {
        mEntrustModifiedListener = listener;
    }

    /**
     * 解锁
     */
    private void unlockTrade(final int action, final OrderEntry order) {
        // On unlock, the click handler is called again and checks the risk flag once more. The
        // keyboard is hidden 100 ms after the dialog closes.
        UnlockTradeDialog dialog = new UnlockTradeDialog(getContext()).build();
        dialog.setUnlockListener(new UnlockTradeDialog.UnlockListener() {
            @Override
            public void onUnlocked() {
                if(isAdded()) {
                    if (action == ACTION_CHANGE_ENTRUST_TYPE_CANCEL && order != null) {
                        onEntrustCancelClick(order);
                    } else if (action == ACTION_CHANGE_ENTRUST_TYPE_MODIFY && order != null) {
                        onEntrustModifyClick(order);
                    }
                }
            }

            @Override
            public void onDismissed() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideKeyboard(getActivity());
                    }
                }, 100);
            }
        });
        dialog.show();
    }
}
