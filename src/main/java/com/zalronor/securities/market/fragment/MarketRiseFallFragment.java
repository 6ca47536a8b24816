/*
 * Shows one ranked quote list in a pull-to-refresh recycler view, picked by the "business" int and
 * "type" boolean that newInstance stores and onCreate reads back. initView creates one of two
 * adapters and wires the header columns. requestData then builds RequestParams from the business
 * value, the current sort column and the sort direction, and sends one query. Its callback
 * switches between the loading, error and list views and fills the active adapter. Header taps
 * change mSortColumnView and mSortType and send a new request, so those two fields hold the shared
 * sort state.
 */
package com.zalronor.securities.market.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.R;
import com.zalronor.securities.market.adapter.MarketAmountListAdapter;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MarketRiseFallFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener {
    private UPPullToRefreshRecyclerView mListView;
    private MarketRiseFallListAdapter mAdapter;

    private UPHKEmptyView mErrorView;

    private View mLoadingView;
    private TextView mNowPriceView;
    private TextView mChangeRatioView;

    /**
     * Header column the list is sorted by; initListTitleView starts it at the change-ratio column,
     * and afterwards only the header click listener changes it.
     */
    private TextView mSortColumnView;
    /**
     * Sent as the request sort order; 2 draws the descending icon, 1 the ascending one, and any
     * other value draws none.
     */
    private int mSortType;

    private boolean mIsRiseType = false; // 是否是涨跌榜中的涨
    /**
     * Business value from the arguments; 100 selects the amount adapter, its header texts and its
     * request form, while any other value is sent as the request code.
     */
    private int mBusiness = 0;

    /**
     * Visible only when L2LoginManager.isL2Valid() is false and the business value is 5, 6, 31, 32
     * or 100; hidden for every other case.
     */
    private TextView mBMPTipTv;

    private MarketAmountListAdapter mAmountAdapter; // 沪深成交列表的adapter

    private View.OnClickListener mListTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tapping the sorted column again toggles the direction (2 becomes 1, and 1 or
            // anything else becomes 2). Tapping the other column moves the sort there and starts
            // it at 2. Either way the tapped view becomes the sort column and a new request is
            // sent.
            if (mSortColumnView == view) {
                if (mSortType == 2) {
                    mSortType = 1;
                } else {
                    mSortType = 2;
                }
            } else {
                // getSortDrawable(0) returns null, so this removes the arrow from the column that
                // loses the sort.
                mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getSortDrawable(0), null);
                mSortType = 2;
            }

            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);

            mSortColumnView = (TextView) view;

            requestData();
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_rise_fall_fragment;
    }

    /**
     * 创建涨跌fragment的实例
     *
     * @param type 如果是涨点true,跌点false
     * @return fragment的实例
     */
    public static MarketRiseFallFragment newInstance(boolean type, int business) {
        // The keys written here are the ones onCreate reads; a fragment created without these
        // arguments keeps false and 0.
        MarketRiseFallFragment fragment = new MarketRiseFallFragment();
        Bundle bundel = new Bundle();
        bundel.putInt("business", business);
        bundel.putBoolean("type", type);
        fragment.setArguments(bundel);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mIsRiseType stays false and mBusiness stays 0, so the list starts in
        // ascending order on the change-ratio column.
        if (getArguments() != null) {
            mIsRiseType = getArguments().getBoolean("type", false);
            mBusiness = getArguments().getInt("business", 0);
        }
    }

    @Override
    public void initView(View rootView) {
        mErrorView = (UPHKEmptyView) rootView.findViewById(R.id.market_error_view);
        mLoadingView = rootView.findViewById(R.id.market_loading_view);
        mListView = (UPPullToRefreshRecyclerView) rootView.findViewById(R.id.market_stock_list);
        // The callback in requestData calls onRefreshComplete on both success and failure, which
        // ends each pull gesture started through this listener.
        mListView.setOnRefreshListener(this);
        // The list stays hidden until the first successful response; showErrorView uses that
        // visibility to decide whether the error page may cover it.
        mListView.setVisibility(View.GONE);
        mBMPTipTv = (TextView) rootView.findViewById(R.id.bmp_tip_tv);
        mListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.getRefreshableView().addItemDecoration(new UPDividerItemDecoration(getContext()));
        // 沪深成交列表的adapter
        if (mBusiness == 100) {
            mAmountAdapter = new MarketAmountListAdapter(getContext());
            mAmountAdapter.setOnItemClickListener(this);
            mListView.getRefreshableView().setAdapter(mAmountAdapter);
        } else { // 成交列表之外的adapter
            mAdapter = new MarketRiseFallListAdapter(getContext());
            mAdapter.setOnItemClickListener(this);
            mListView.getRefreshableView().setAdapter(mAdapter);
        }
        // A retry shows the loading view again before resending; the response callback hides it on
        // any result.
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                requestData();
            }
        });

        initListTitleView(rootView);
    }

    private void initListTitleView(View rootView) {
        mNowPriceView = (TextView) rootView.findViewById(R.id.market_title_now_price);
        mNowPriceView.setTag(1);
        mChangeRatioView = (TextView) rootView.findViewById(R.id.market_title_change_ratio);
        mChangeRatioView.setTag(2);
        mChangeRatioView.setOnClickListener(mListTitleClickListener);
        // 沪深成交榜的两个列表文案与涨跌榜的有出入
        if (mBusiness == 100) {
            mNowPriceView.setText(getString(R.string.market_title_now_price_and_ratio));
            mChangeRatioView.setText(getString(R.string.market_title_amount));
            // With business 100 only the second column takes clicks, so the sort column never
            // moves away from mChangeRatioView.
            mNowPriceView.setOnClickListener(null);

        } else {
            mNowPriceView.setText(getString(R.string.market_title_now_price));
            mChangeRatioView.setText(getString(R.string.market_title_change_ratio));
            mNowPriceView.setOnClickListener(mListTitleClickListener);
        }

        mSortColumnView = mChangeRatioView;

        // A rise list starts with type 2 and the descending icon, a fall list with type 1 and the
        // ascending icon, both on the change-ratio column.
        mSortType = mIsRiseType ? 2 : 1;
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
    }

    @Override
    public void startRefreshData() { // 处于按点选中的状态，刷新数据
        requestData();
    }

    @Override
    public void stopRefreshData() {

    }

    private void requestData() {
        Log.e("requestData", "" + mBusiness);
        RequestParams params;
        // 如果是沪深成交列表的特殊处理参数
        if (mBusiness == 100) {

            // For business 100 the request has no code and always sorts by field 5, whatever
            // column is selected.
            params = new RequestParams(2, null);
            params.setSortField(5);
        } else { // 除成交列表之外的处理
            params = new RequestParams(0, null);
            params.setCode(mBusiness);
            // Other lists send mBusiness as the code and sort by field 6 when the price column is
            // selected, or by field 1 otherwise.
            if (mSortColumnView == mNowPriceView) {
                params.setSortField(6);
            } else {
                params.setSortField(1);
            }
        }
        params.setSortOrder(mSortType);

        // Without valid L2, businesses 5, 6, 31 and 32 are capped at 20 rows in the request
        // itself. Business 100 only shows the tip here, because setAmountAdapter trims its rows
        // after the response.
        if (!L2LoginManager.isL2Valid() && (mBusiness == 5 || mBusiness == 6
                || mBusiness == 31 || mBusiness == 32)) { // 沪深涨跌停
            params.setCount(20);
            mBMPTipTv.setVisibility(View.VISIBLE);
        } else if (!L2LoginManager.isL2Valid() && mBusiness == 100) { // 沪深成交列表
            mBMPTipTv.setVisibility(View.VISIBLE);
        } else {
            mBMPTipTv.setVisibility(View.GONE);
        }

        params.setSimpleData(true);
        RequestHelper.queryQuote(getContext(), params, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                // Loading ends on any response; on failure any rows already shown stay in place,
                // because showErrorView only acts while the list is hidden.
                mLoadingView.setVisibility(View.GONE);
                if (data.isSuccess()) {
                    mErrorView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    // 沪深成交列表的特殊
                    if (mBusiness == 100 && mAmountAdapter != null) {
                        setAmountAdapter(data.getQuotes());
                    } else {
                        if (mAdapter != null) {
                            mAdapter.setData(data.getQuotes());
                        }
                    }
                } else {
                    showErrorView();
                }
                mListView.onRefreshComplete();
            }
        });
    }

    // 沪深成交列表的特殊处理 资金table 的adapter设置
    private void setAmountAdapter(List<QuoteData> list) {
        // Keeps quotes in response order and drops any whose formatted turnover is "0". Without
        // valid L2 it stops after 20 kept quotes, and dropped rows don't count toward that limit.
        // For example, if 3 of the first 23 quotes are zero, the 24th quote triggers the break. A
        // null or empty list sets an empty list.
        List<QuoteData> newList = new ArrayList<>();
        if (list != null && !list.isEmpty()) { // 如果是非L2，只展示20条,l2版，全部展示
            for (int i = 0; i < list.size(); i++) {
                if (L2LoginManager.isL2Valid() || newList.size() < 20) {
                    QuoteData quoteData = list.get(i);
                    String amount = FormatUtils.formatMoneyUnit(quoteData.turnover);
                    if (!TextUtils.equals(amount, "0")) { // 如果amount为0，直接省略这个数据
                        newList.add(quoteData);
                    }
                } else {
                    break;
                }
            }
        }

        mAmountAdapter.setData(newList);
    }

    private void showErrorView() {
        if (mListView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(ArrayList<QuoteData> data, int position) {
        // The adapter's whole list and the tapped index are passed on, so the next screen can move
        // through the same list.
        MarketNavigator.launchStockList(getContext(), data, position);
    }

    /**
     * Resource lookup per call; any sort type other than 2 or 1 returns null, which clears the
     * right-hand drawable.
     */
    private Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return getResources().getDrawable(R.mipmap.market_icon_sort_descend);
        } else if (sortType == 1) {
            return getResources().getDrawable(R.mipmap.market_icon_sort_ascend);
        }
        return null;
    }
}
