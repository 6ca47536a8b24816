/*
 * Shows a ranked quote list that runs in one of two modes chosen by mBusiness. A value of 100 uses
 * the amount adapter; any other value uses the rise/fall adapter and sends the value as the
 * request code. A launch with URI data reads only the type query parameter, while extras can also
 * supply business and title. requestData builds its parameters from mBusiness, mSortColumnView and
 * mSortType. It runs at startup, on error-view retry, on header taps and on pull-down refresh. Its
 * callback hides loading, shows the list or the error view, and ends the refresh. Without valid
 * L2, some business values are limited to 20 rows and show a tip.
 */
package com.zalronor.securities.market.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.R;
import com.zalronor.securities.market.adapter.MarketAmountListAdapter;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.network.FormatUtils;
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
import java.util.List;

/**
 * 涨幅榜、跌幅榜的Activity类
 */
public class MarketRiseFallActivity extends UPHKBaseActivity implements View.OnClickListener,
        MarketBaseRecyclerAdapter.OnItemClickListener, UPPullToRefreshBase.OnRefreshListener<RecyclerView> {
    private UPHKEmptyView mErrorView;
    private View mLoadingView;
    private UPPullToRefreshRecyclerView mListView;
    private MarketRiseFallListAdapter mAdapter;
    private MarketAmountListAdapter mAmountAdapter;
    private TextView mSortColumnView;
    private TextView mNowPriceView;
    private TextView mChangeRatioView;
    private TextView mBMPTipTv;

    /**
     * 请求数据的排序方式
     */
    private int mSortType;

    /**
     * 是否为涨幅榜标志
     */
    private boolean mIsRiseType = false;

    /**
     * 100 selects amount mode; any other value is passed as the request code, and 0 stays in place
     * for URI launches.
     */
    private int mBusiness = 0;

    /**
     * Left null when launching from a URI, which makes initActivityTitle fall back to the rise or
     * fall string.
     */
    private String mActivityTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                // Only "1" means rise; in this branch business and title keep their defaults.
                mIsRiseType = "1".equals(getIntent().getData().getQueryParameter("type"));
            } else {
                mIsRiseType = getIntent().getBooleanExtra("type", false);
                mBusiness = getIntent().getIntExtra("business", 0);
                mActivityTitle = getIntent().getStringExtra("title");
            }
        }

        setContentView(R.layout.market_rise_fall_activity);

        initView();
    }

    private void initView() {
        mErrorView = (UPHKEmptyView) findViewById(R.id.market_error_view);
        mLoadingView = findViewById(R.id.market_loading_view);
        mListView = (UPPullToRefreshRecyclerView) findViewById(R.id.market_stock_list);
        mListView.setOnRefreshListener(this);
        // The list stays hidden until the first successful response; showErrorView relies on this
        // to tell a first load from a failed refresh.
        mListView.setVisibility(View.GONE);
        mBMPTipTv = (TextView) findViewById(R.id.bmp_tip_tv);

        mListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mListView.getRefreshableView().addItemDecoration(new UPDividerItemDecoration(this));

        // Only one of the two adapters is created, and the other stays null, which the response
        // callback checks before using either.
        if (mBusiness == 100) {
            mAmountAdapter = new MarketAmountListAdapter(this);
            mAmountAdapter.setOnItemClickListener(this);
            mListView.getRefreshableView().setAdapter(mAmountAdapter);
        } else {
            mAdapter = new MarketRiseFallListAdapter(this);
            mAdapter.setOnItemClickListener(this);
            mListView.getRefreshableView().setAdapter(mAdapter);
        }

        // The retry path hides the error, shows loading and requests again with the current sort
        // settings.
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                requestData();
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);

        initActivityTitle();
        initListTitleView();
        requestData();
    }

    private void initActivityTitle() {
        TextView textView = (TextView) findViewById(R.id.activity_title);
        if(TextUtils.isEmpty(mActivityTitle)) {
            textView.setText(mIsRiseType ? R.string.market_top_rise : R.string.market_top_fall);
        } else {
            textView.setText(mActivityTitle);
        }
    }

    private void initListTitleView() {
        mNowPriceView = (TextView) findViewById(R.id.market_title_now_price);
        mNowPriceView.setTag(Integer.valueOf(1));
        mChangeRatioView = (TextView) findViewById(R.id.market_title_change_ratio);
        mChangeRatioView.setTag(Integer.valueOf(2));
        mChangeRatioView.setOnClickListener(mListTitleClickListener);
        if (mBusiness == 100) {
            mNowPriceView.setText(getString(R.string.market_title_now_price_and_ratio));
            mChangeRatioView.setText(getString(R.string.market_title_amount));
            // In amount mode only the right-hand column reacts to taps; the price header is not
            // clickable.
            mNowPriceView.setOnClickListener(null);
        } else {
            mNowPriceView.setText(getString(R.string.market_title_now_price));
            mChangeRatioView.setText(getString(R.string.market_title_change_ratio));
            mNowPriceView.setOnClickListener(mListTitleClickListener);
        }
        // Sorting starts on the right-hand column: rise uses order 2 (descending icon) and fall
        // uses order 1 (ascending icon).
        mSortColumnView = mChangeRatioView;
        mSortType = mIsRiseType ? 2 : 1;
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
    }

    /**
     * 请求行情列表数据
     */
    private void requestData() {
        RequestParams params;
        if (mBusiness == 100) {
            // Amount mode sends type 2 with sort field 5 and no code; sort field 5 does not change
            // with the tapped header, only the order does.
            params = new RequestParams(2, null);
            params.setSortField(5);
        } else {
            params = new RequestParams(0, null);
            params.setCode(mBusiness);
            // Tapping the price header sorts by field 6; otherwise field 1 is used.
            if (mSortColumnView == mNowPriceView) {
                params.setSortField(6);
            } else {
                params.setSortField(1);
            }
        }
        params.setSortOrder(mSortType);
        // Without valid L2, business 5, 6, 31 and 32 are capped at page size 20 by the server
        // request. Business 100 only shows the tip, because its limit is applied in
        // setAmountAdapter.
        if (!L2LoginManager.isL2Valid() && (mBusiness == 5 || mBusiness == 6 || mBusiness == 31 || mBusiness == 32)) {
            params.setPageSize(20);
            mBMPTipTv.setVisibility(View.VISIBLE);
        } else if (!L2LoginManager.isL2Valid() && mBusiness == 100) {
            mBMPTipTv.setVisibility(View.VISIBLE);
        } else {
            mBMPTipTv.setVisibility(View.GONE);
        }
        // Loading is hidden for both outcomes, so a failure does not leave the spinner visible.
        params.setCountEnabled(true);
        RequestHelper.queryQuote(this, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                mLoadingView.setVisibility(View.GONE);
                if (data.isSuccess()) {
                    mErrorView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    // Chooses the adapter by mode, and each branch is guarded against the adapter
                    // that was not created.
                    if (mBusiness == 100 && mAmountAdapter != null) {
                        setAmountAdapter(data.getQuotes());
                    } else if (mAdapter != null) {
                        mAdapter.setData(data.getQuotes());
                    }
                } else {
                    showErrorView();
                }
                // Called after every response, success or not, so the pull-to-refresh indicator
                // always ends.
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * Keeps quotes whose turnover does not format to "0". Without L2 it stops once 20 are kept:
     * with 30 quotes and 2 zero-turnover rows among the first 22, it keeps 20 and breaks at the
     * 23rd. Null or empty input sets an empty list.
     */
    private void setAmountAdapter(List<QuoteData> quotes) {
        List<QuoteData> quoteItems = new ArrayList<>();
        if (quotes != null && !quotes.isEmpty()) {
            for (int i = 0; i < quotes.size(); i++) {
                if (L2LoginManager.isL2Valid() || quoteItems.size() < 20) {
                    QuoteData data = quotes.get(i);
                    if(!TextUtils.equals(FormatUtils.formatMoneyUnit(data.turnover), "0")) {
                        quoteItems.add(data);
                    }
                } else {
                    break;
                }
            }
        }
        mAmountAdapter.setData(quoteItems);
    }

    private void showErrorView() {
        // After data has been shown once, a failed refresh keeps the old rows instead of replacing
        // them with the error view.
        if (mListView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener mListTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the same column switches order 2 to 1, and any other value to 2. Tapping a
            // new column clears the old icon (getSortDrawable(0) gives null) and starts at 2.
            if (mSortColumnView == v) {
                if (mSortType == 2) {
                    mSortType = 1;
                } else {
                    mSortType = 2;
                }
            } else {
                mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                mSortType = 2;
            }
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            // The tapped header becomes the sort column before requestData, so the next request
            // picks the matching sort field.
            mSortColumnView = (TextView) v;
            requestData();
        }
    };

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
        // When offline, the refresh ends at once with a toast and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
        } else {
            requestData();
        }
    }

    /**
     * Pull-up does nothing; only pull-down reloads.
     */
    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
    }

    @Override
    public void onItemClick(ArrayList<QuoteData> dataItem, int index) {
        MarketNavigator.launchStockList(MarketRiseFallActivity.this, dataItem, index);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.search_btn) {
            MarketNavigator.launchSearch(this);
        }
    }

    /**
     * 2 maps to the descending icon and 1 to the ascending icon; any other order returns null,
     * which removes the icon from the header.
     */
    private Drawable getSortDrawable(int order) {
        if (order == 2) {
            return getResources().getDrawable(R.drawable.market_icon_sort_descend);
        } else if (order == 1) {
            return getResources().getDrawable(R.drawable.market_icon_sort_ascend);
        }
        return null;
    }
}
