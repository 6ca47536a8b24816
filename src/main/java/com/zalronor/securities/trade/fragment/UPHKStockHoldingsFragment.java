/*
 * Lists the user's stock holdings for the current market. The data is pushed by
 * TradeAccountManager through the HoldingStockListener callback rather than fetched by a query of
 * this fragment. The fragment registers as a listener in onResume and removes itself in onPause
 * and onDestroy. Each update is filtered by market type and stored in the margin or cash list
 * according to the account type. The list for the current account type is then shown through
 * updateUi.
 */
package com.zalronor.securities.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.adapter.UPHKStockHoldingsListAdapter;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.hk.trade.model.HoldPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票交易-持仓查询
 */
public class UPHKStockHoldingsFragment extends UPHKTradeBaseFragment implements
        TradeAccountManager.HoldingStockListener {

    private static final String TAG = "UPHKStockHoldingsFragment";

    private UPHKStockHoldingsListAdapter mAdapter;
    private TextView mEmptyView;
    /**
     * Holds a click listener set before the adapter exists; initView hands it to the adapter once
     * the adapter is created.
     */
    private UPHKStockHoldingsListAdapter.HoldListItemClickListener mHoldListItemClickListener;
    /**
     * Holdings are kept separately per account type. onHoldingStockChange replaces only the list
     * that matches the account type at that moment, and updateUiWithState reads the matching one.
     */
    private List<HoldPosition> mMarginHoldings = new ArrayList<>();
    private List<HoldPosition> mCashHoldings = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_stock_holdings;
    }

    @Override
    public void initView(View root) {
        RecyclerView holdingList = (RecyclerView) root.findViewById(R.id.rv_stock_holding_list);
        holdingList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new UPHKStockHoldingsListAdapter(getContext());
        holdingList.setAdapter(mAdapter);
        // Applies a listener that setOnHoldListClickListener stored before the view was built.
        if (mHoldListItemClickListener != null) {
            mAdapter.setOnHoldListClickListener(mHoldListItemClickListener);
        }

        mEmptyView = (TextView) root.findViewById(R.id.text_empty_view);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        reloadData();

        // Registers for holding updates while the fragment is resumed, paired with the removal in
        // onPause.
        TradeAccountManager.getInstance(getContext()).addHoldingListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        TradeAccountManager.getInstance(getContext()).removeHoldingListener(this);
    }

    /**
     * Replaces the adapter data. With no rows it shows the loading text or the no-holdings text;
     * otherwise it hides the empty view. It does nothing once the fragment is detached or before
     * initView has built the adapter.
     */
    private void updateUi(boolean isLoading, List<HoldPosition> data) {
        if (!isAdded() || mAdapter == null) {
            return;
        }

        mAdapter.setDateSource(data);

        if (mAdapter.getItemCount() == 0) {
            if (isLoading) {
                mEmptyView.setText(getString(R.string.common_loading));
            } else {
                mEmptyView.setText(getString(R.string.empty_stock_holding));
            }
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 序列点击事件处理
     *
     * @param listener 持仓条目点击监听
     */
    public void setOnHoldListClickListener(UPHKStockHoldingsListAdapter.HoldListItemClickListener listener) {
        // Once the adapter exists, the listener goes straight to it; otherwise it is kept in
        // mHoldListItemClickListener for initView to apply.
        if (mAdapter != null) {
            mAdapter.setOnHoldListClickListener(listener);
        } else {
            mHoldListItemClickListener = listener;
        }
    }

    private void updateUiWithState(boolean isLoading, char accountType) {
        List<HoldPosition> marketHoldings;
        // Account type 'M' reads mMarginHoldings, and every other value falls back to
        // mCashHoldings.
        if (accountType == 'M') {
            TradeLog.debug(TAG, "updateUiWithState - mMarginHoldings: " + mMarginHoldings.size());
            marketHoldings = mMarginHoldings;
        } else {
            TradeLog.debug(TAG, "updateUiWithState - mCashHoldings: " + mCashHoldings.size());
            marketHoldings = mCashHoldings;
        }
        updateUi(isLoading, marketHoldings);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Also unregisters here, matching the registration in onResume.
        TradeAccountManager.getInstance(getContext()).removeHoldingListener(this);
    }

    @Override
    public void onHoldingStockChange(List<HoldPosition> info) {
        // Updates that arrive after the fragment is detached are dropped and only logged.
        if (!isAdded()) {
            TradeLog.debug(TAG, "queryUserHolding - onResponse : not added!");
            return;
        }

        List<HoldPosition> filterList = new ArrayList<>();
        // An empty market type keeps every holding. Otherwise only items for which
        // TradeUtils.isMarketMatch returns true for mCurrentMarketType are kept; for example,
        // three holdings with one match leave a one-row list.
        if (TextUtils.equals(mCurrentMarketType, "")) {
            filterList.addAll(info);
        } else {
            for (HoldPosition item : info) {
                if (TradeUtils.isMarketMatch(item, mCurrentMarketType)) {
                    filterList.add(item);
                }
            }
        }

        char accountType = TradeAccountManager.getInstance(getContext()).getAccountType();
        // The filtered list replaces the margin list for account type 'M' and the cash list for
        // any other type; the other list keeps its earlier contents.
        if (TradeAccountManager.getInstance(getContext()).getAccountType() == 'M') {
            mMarginHoldings.clear();
            mMarginHoldings.addAll(filterList);
        } else {
            mCashHoldings.clear();
            mCashHoldings.addAll(filterList);
        }
        // isLoading is false because fresh data has arrived, so an empty result shows the
        // no-holdings text instead of the loading text.
        updateUiWithState(false, accountType);
    }
}
