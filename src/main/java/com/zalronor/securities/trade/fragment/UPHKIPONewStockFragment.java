/*
 * Loads new IPO stocks for the current account type and the matching IPO info in two chained
 * requests, then shows both in a pull-to-refresh list. queryIPOStocks fetches the stocks, pads
 * their fund codes and keeps them in mIPOStockList. Only a non-empty result goes on to
 * queryIPOHisInfo, which retries once on error. On success the adapter gets both lists, and the
 * subscribable subset is handed to the hosting UPHKIPOSubscribeActivity and announced by a
 * "query_ipo_done" broadcast. A subscribe tap switches the host to pager 1 and broadcasts
 * "select_ipo_done".
 */
package com.zalronor.securities.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.comm.webview.WebNavigator;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.activity.UPHKIPOSubscribeActivity;
import com.zalronor.securities.trade.adapter.UPHKIPONewStockAdapter;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.IpoInfo;
import com.velrodor.hk.trade.model.IpoStock;

import java.util.List;

public class UPHKIPONewStockFragment extends UPHKTradeBaseFragment implements UPHKIPONewStockAdapter.NewStockClickListener, UPPullToRefreshBase.OnRefreshListener {
    private UPPullToRefreshScrollView mPullView;
    private UPHKIPONewStockAdapter mAdapter;
    /**
     * The last non-empty stock list. The IPO info result is always paired with this list, not
     * fetched again with it.
     */
    private List<IpoStock> mIPOStockList;
    private TextView mNoDataTv;
    private TextView mTipTv;
    /**
     * Read once in initView and passed to both queries.
     */
    private char mAccountType;
    /**
     * The cast requires the host activity to be UPHKIPOSubscribeActivity; any other host throws
     * ClassCastException here.
     */
    private UPHKIPOSubscribeActivity mIpoActivity;
    /**
     * False on the first IPO info attempt and true on its single retry; queryIPOHis resets it for
     * each new round.
     */
    private boolean isSecondQuery;
    private UPHKTradeManager mTradeManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startLoading();
        queryIPOStocks();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_ipo_new_stock;
    }

    @Override
    public void onTabFragmentResume() {
        super.onTabFragmentResume();
        // Returning to the tab refreshes only the IPO info, and only when the list already has
        // rows; the stock list is not fetched again.
        if (mAdapter != null && mAdapter.getData() != null) {
            if (!mAdapter.getData().isEmpty()) {
                queryIPOHis();
            }
        }
    }

    @Override
    public void initView(View view) {
        mTradeManager = new UPHKTradeManager(getContext());
        mIpoActivity = (UPHKIPOSubscribeActivity) getActivity();
        mAccountType = TradeAccountManager.getInstance(getContext()).getAccountType();
        mNoDataTv = (TextView) view.findViewById(R.id.newstock_no_data_tv);
        mTipTv = (TextView) view.findViewById(R.id.newstock_tip_tv);
        mAdapter = new UPHKIPONewStockAdapter(getContext());
        mAdapter.setClickListener(this);
        mPullView = (UPPullToRefreshScrollView) view.findViewById(R.id.newstock_pull_scroll);
        // Only pull-down is enabled, so onPullUpToRefresh is never needed and stays empty.
        mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullView.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.newstock_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onProspectusClick(String url) {
        Log.d("UPHKTradeBaseFragment", "onProspectusClick: " + url);
        WebNavigator.openPdfViewer(getActivity(), url);
    }

    @Override
    public void onSubscribeClick(final IpoStock stock) {
        if (mIpoActivity != null) {
            // The host's pager and chosen stock are set before the broadcast is sent.
            mIpoActivity.setCurrentPager(1);
            mIpoActivity.setStockInfo(stock);
            Intent intent = new Intent("select_ipo_done");
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * 查询新股列表
     */
    private void queryIPOStocks() {
        // A non-empty result keeps the loading indicator running, because stopLoading is called
        // only when the IPO info request finishes.
        mTradeManager.queryCapitalDetail(mAccountType, 0, "", "K", new DataCallback<List<IpoStock>>() {
            @Override
            public void onData(DataResult<List<IpoStock>> result) {
                mPullView.onRefreshComplete();
                if (result.isEmpty()) {
                    List<IpoStock> stockList = result.getData();
                    if (stockList != null && !stockList.isEmpty()) {
                        NumberUtils.padFundCodes(result.getData());
                        mIPOStockList = result.getData();
                        queryIPOHis();
                    } else {
                        stopLoading();
                        // The no-data text appears only when nothing was loaded before, so an
                        // empty refresh keeps the earlier rows.
                        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                            mNoDataTv.setVisibility(View.VISIBLE);
                            mTipTv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    stopLoading();
                    if (getContext() == null) {
                        return;
                    } else {
                        showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) : ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * 查询新股信息
     */
    private void queryIPOHis() {
        isSecondQuery = false;
        queryIPOHisInfo();
    }

    private void queryIPOHisInfo() {
        mTradeManager.queryOrderStatus(mAccountType, "K", new DataCallback<List<IpoInfo>>() {
            @Override
            public void onData(DataResult<List<IpoInfo>> result) {
                // Every info callback stops loading first, so the single retry runs without the
                // indicator.
                stopLoading();
                if(!isAdded()) {
                    return;
                }
                if (result.isEmpty()) {
                    // Returns when no stock list has been stored, since the info alone has nothing
                    // to pair with.
                    if (mIPOStockList == null || mAdapter == null) {
                        return;
                    }
                    mNoDataTv.setVisibility(View.GONE);
                    // IPO info codes are padded just as the stock fund codes were, before both
                    // lists reach the adapter.
                    NumberUtils.padStockCodes(result.getData());
                    mAdapter.setData(mIPOStockList);
                    mAdapter.setIPOInfo(result.getData());
                    mTipTv.setVisibility(View.VISIBLE);
                    notifyRefreshData();
                    if (mIpoActivity != null) {
                        mIpoActivity.updateFirstTabText(mIPOStockList.size());
                    }
                } else {
                    // Only a failure of the retry reaches the user as a toast; the first failure
                    // is silent.
                    if (isSecondQuery) {
                        if (getContext() == null) {
                            return;
                        } else {
                            showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) : ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                        }
                    } else {
                        // Retry once before reporting the failure
                        isSecondQuery = true;
                        queryIPOHisInfo();
                    }
                }
            }
        });
    }

    private void notifyRefreshData() {
        if (mIpoActivity != null && mAdapter != null && getActivity() != null) {
            // The first subscribable stock becomes the host's current stock, and the broadcast is
            // sent only when at least one stock can be subscribed.
            List<IpoStock> canSubscribeData = mAdapter.getCanSubscribeData();
            if (canSubscribeData != null && !canSubscribeData.isEmpty()) {
                mIpoActivity.setStockInfo(canSubscribeData.get(0));
                mIpoActivity.setIpoStocks(canSubscribeData);
                if (getActivity() != null) {
                    Intent intent = new Intent("query_ipo_done");
                    getActivity().sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Pull-down reruns the whole chain: stocks first, then IPO info.
        queryIPOStocks();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }
}
