/*
 * Shows a sortable, pull-to-refresh list of quotes whose request code comes from the "hot_title"
 * argument, which onCreate maps to mBusiness. initView wires the list, adapter, error view and
 * header columns, then sends the first request. requestData builds RequestParams from the current
 * sort column and direction and fills the adapter on success. Header clicks flip or move the sort
 * and request again, and a pull-down requests again when the network is connected. mSortColumnView
 * and mSortType are shared sort state read by requestData, so initListTitleView must run before
 * the first requestData, as initView does.
 */
package com.zalronor.securities.market.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.network.NetworkUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;

/**
 * 港股热门涨跌幅列表
 */
public class MarketHKHotRiseFallFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener, UPPullToRefreshBase.OnRefreshListener {
    private TextView mBMPTipTv;
    private UPHKEmptyView mErrorView;
    private View mLoadingView;
    private UPPullToRefreshRecyclerView mListView;
    private MarketRiseFallListAdapter mAdapter;

    /**
     * Request code sent by requestData; it stays 0 when the title argument is missing or matches
     * none of the three hot titles.
     */
    private int mBusiness = 0;
    private String mActivityTitle = null;

    private TextView mNowPriceView;
    private TextView mChangeRatioView;

    /**
     * The identity of this view picks the sort field in requestData; mSortType 2 shows the descend
     * icon and 1 the ascend icon.
     */
    private TextView mSortColumnView;
    private int mSortType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mActivityTitle = getArguments().getString("hot_title");
            if (!TextUtils.isEmpty(mActivityTitle)) {
                // Titles are compared with localized resource strings, so the caller must pass
                // exactly one of these strings for a non-zero code.
                if (TextUtils.equals(mActivityTitle, getString(MarketResource.StringRes.market_hot_red_text))) {
                    mBusiness = 26;
                } else if (TextUtils.equals(mActivityTitle, getString(MarketResource.StringRes.market_hot_blue_text))) {
                    mBusiness = 27;
                } else if (TextUtils.equals(mActivityTitle, getString(MarketResource.StringRes.market_hot_gqg_text))) {
                    mBusiness = 28;
                }
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_hk_hot_rise_fall_fragment;
    }

    @Override
    public void initView(View rootView) {
        mErrorView = (UPHKEmptyView) rootView.findViewById(MarketResource.IdRes.market_error_view);
        mLoadingView = rootView.findViewById(MarketResource.IdRes.market_loading_view);
        mListView = (UPPullToRefreshRecyclerView) rootView.findViewById(MarketResource.IdRes.market_stock_list);
        mListView.setOnRefreshListener(this);
        // Kept hidden until the first successful response; showErrorView uses this visibility to
        // tell a first load from a refresh.
        mListView.setVisibility(View.GONE);
        mBMPTipTv = (TextView) rootView.findViewById(MarketResource.IdRes.bmp_tip_tv);
        mListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.getRefreshableView().addItemDecoration(new UPDividerItemDecoration(getContext()));
        mAdapter = new MarketRiseFallListAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        mListView.getRefreshableView().setAdapter(mAdapter);
        // Retry swaps the error view for the loading view before requesting again.
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                requestData();
            }
        });

        initListTitleView(rootView);
        requestData();
    }

    @Override
    public void startRefreshData() {
    }

    @Override
    public void stopRefreshData() {
    }

    private void initListTitleView(View rootView) {
        mNowPriceView = (TextView) rootView.findViewById(MarketResource.IdRes.market_title_now_price);
        mNowPriceView.setTag(1);
        mChangeRatioView = (TextView) rootView.findViewById(MarketResource.IdRes.market_title_change_ratio);
        mChangeRatioView.setTag(2);
        mChangeRatioView.setOnClickListener(mListTitleClickListener);

        // With code 100 the first column shows price-and-ratio and gets no click listener, so only
        // the change-ratio column can change the sort.
        if (mBusiness == 100) {
            mNowPriceView.setText(getString(MarketResource.StringRes.market_title_now_price_and_ratio));
            mChangeRatioView.setText(getString(MarketResource.StringRes.market_title_amount));
            mNowPriceView.setOnClickListener(null);
        } else {
            mNowPriceView.setText(getString(MarketResource.StringRes.market_title_now_price));
            mChangeRatioView.setText(getString(MarketResource.StringRes.market_title_change_ratio));
            mNowPriceView.setOnClickListener(mListTitleClickListener);
        }

        // Starts sorted by change ratio, descending (2), with the matching icon on that column.
        mSortColumnView = mChangeRatioView;
        mSortType = 2;
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
    }

    private void requestData() {
        final RequestParams params = new RequestParams(2, null);
        // Sort field 6 when the now-price column is active, otherwise 1.
        if (mSortColumnView == mNowPriceView) {
            params.setSortField(6);
        } else {
            params.setSortField(1);
        }

        // For codes 26–28 without a valid L2 login the page is limited to 20 rows and the tip is
        // shown; otherwise the page size keeps the RequestParams default.
        if (!L2LoginManager.isL2Valid() && (mBusiness == 26 || mBusiness == 27 || mBusiness == 28)) {
            params.setPageSize(20);
            mBMPTipTv.setVisibility(View.VISIBLE);
        } else {
            mBMPTipTv.setVisibility(View.GONE);
        }

        params.setCode(mBusiness);
        params.setSortOrder(mSortType);
        params.setCacheEnabled(true);
        RequestHelper.queryQuote(getContext(), params, new ResultCallback() {
            @Override
            public void onResult(ResponseData response) {
                // Loading is hidden and onRefreshComplete runs on both outcomes, so the pull
                // indicator never stays stuck after a reply.
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    mErrorView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.setData(response.getQuotes());
                } else {
                    showErrorView();
                }
                mListView.onRefreshComplete();
            }
        });
    }

    private void showErrorView() {
        // The error view appears only if the list never became visible; after a failed refresh the
        // earlier rows stay on screen.
        if (mListView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Without a network connection no request is sent; a toast is shown and the pull is ended
        // at once.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), MarketResource.StringRes.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
        } else {
            requestData();
        }
    }

    @Override
    public void onItemClick(ArrayList<QuoteData> dataList, int position) {
        MarketNavigator.launchStockList(getContext(), dataList, position);
    }

    /**
     * Clicking the active column toggles 2↔1; clicking the other column clears the old column's
     * icon and resets to 2. Example: from change ratio descending, tapping now-price requests
     * field 6 with order 2; tapping it again requests order 1.
     */
    private View.OnClickListener mListTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView clickView = (TextView) view;
            if (mSortColumnView == clickView) {
                if (mSortType == 2) {
                    mSortType = 1;
                } else {
                    mSortType = 2;
                }
            } else {
                mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                // 切换按钮同时恢复默认降序排列
                mSortType = 2;
            }
            clickView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);

            mSortColumnView = (TextView) view;
            requestData();
        }
    };

    /**
     * Any value other than 1 or 2 returns null, which the header listener passes with 0 to remove
     * an icon.
     */
    private Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_descend);
        } else if (sortType == 1) {
            return getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_ascend);
        } else {
            return null;
        }
    }
}
