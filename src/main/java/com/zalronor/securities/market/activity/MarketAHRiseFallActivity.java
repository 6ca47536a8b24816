/*
 * Shows a pull-to-refresh list of AH stock pairs sorted by one column, with a header whose premium
 * title toggles the sort. initView builds the list, adapter and header, then starts two
 * independent requests. requestData fetches the rows through RequestHelper.queryType21 and gives
 * them to the adapter. getRmbCentralParit reads a cached value that reaches the adapter through
 * the handler. mSortType is shared by the header click listener, which flips it and re-requests,
 * and by requestData, which sends it as the sort order; the request callback switches between the
 * loading, error and list views.
 */
package com.zalronor.securities.market.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.StorageFacade;
import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.MarketAHListAdapter;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.network.NetworkUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.sdk.market.data.Summary;

import java.util.ArrayList;

/**
 * AH 股溢价
 */
public class MarketAHRiseFallActivity extends UPHKBaseActivity implements View.OnClickListener, MarketAHListAdapter.OnAHItemClickListener, UPPullToRefreshBase.OnRefreshListener<RecyclerView> {
    /**
     * Message code set by getRmbCentralParit and matched in the handler; a message with any other
     * code is ignored.
     */
    public static final int TAG_RMB_PARIT = 0;//人民币牌价请求标识

    private View mLoadingView;
    private UPHKEmptyView mErrorView;
    private UPPullToRefreshRecyclerView mListView;
    private MarketAHListAdapter mAdapter;
    private View mHeaderView;
    private TextView mPremiumTv;
    // 1: 降序, 2: 升序
    private int mSortType;
    private TextView mBMPTipTv;

    private String mActivityTitle = null;

    /**
     * Created during field initialisation, so it is bound to the thread that constructs the
     * activity, and setParit runs on that thread rather than on the one that calls onData. msg.obj
     * must be a Float or the cast throws.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAG_RMB_PARIT && mAdapter != null) {
                mAdapter.setParit((Float) msg.obj);
            }
        }
    };

    /**
     * Any value other than 2 becomes 2, so the first tap after initListTitleView (which sets 1)
     * switches to ascending and the next tap back to descending. The arrow icon is redrawn and the
     * list is requested again with the new order.
     */
    private View.OnClickListener mListTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView view = (TextView)v;
            if (mSortType == 2) {
                mSortType = 1;
            } else {
                mSortType = 2;
            }
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            requestData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mActivityTitle = getIntent().getStringExtra("title");
        }

        setContentView(MarketResource.LayoutRes.market_rise_fall_ah_activity);
        initView();
    }

    private void initView() {
        mErrorView = (UPHKEmptyView) findViewById(MarketResource.IdRes.market_error_view);
        mLoadingView = findViewById(MarketResource.IdRes.market_loading_view);
        mListView = (UPPullToRefreshRecyclerView) findViewById(MarketResource.IdRes.market_stock_list);
        mListView.setOnRefreshListener(this);
        mListView.setVisibility(View.GONE);
        mBMPTipTv = (TextView) findViewById(MarketResource.IdRes.bmp_tip_tv);
        mListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mListView.getRefreshableView().addItemDecoration(new UPDividerItemDecoration(this));
        // Inflated with the list as parent only for layout params and not attached; the adapter
        // places it itself. initListTitleView later looks up the premium column inside it, so this
        // must run first.
        mHeaderView = LayoutInflater.from(this).inflate(MarketResource.LayoutRes.market_ah_list_head_view, mListView, false);

        mAdapter = new MarketAHListAdapter(this);
        mAdapter.setItemListener(this);
        mAdapter.setHeaderView(mHeaderView);
        mListView.getRefreshableView().setAdapter(mAdapter);

        // Retrying from the error view swaps it for the loading view and repeats only the list
        // request, not the cached value lookup.
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);

                requestData();
            }
        });
        findViewById(MarketResource.IdRes.back_btn).setOnClickListener(this);
        findViewById(MarketResource.IdRes.search_btn).setOnClickListener(this);
        // Order matters: initListTitleView sets mSortType to 1 before requestData sends it, and
        // mBMPTipTv is looked up above because requestData toggles it.
        initActivityTitle();
        initListTitleView();
        requestData();
        getRmbCentralParit();

    }

    private void initActivityTitle() {
        TextView titleTv = (TextView) findViewById(MarketResource.IdRes.activity_title);
        // Falls back to the built-in title when the intent has no "title" extra or it is empty.
        if (TextUtils.isEmpty(mActivityTitle)) {
            titleTv.setText(getString(MarketResource.StringRes.market_ah_text));
        } else {
            titleTv.setText(mActivityTitle);
        }
    }

    private void initListTitleView() {
        mPremiumTv = (TextView) mHeaderView.findViewById(MarketResource.IdRes.tv5);

        mPremiumTv.setTag(1);
        mPremiumTv.setOnClickListener(mListTitleClickListener);
        mSortType = 1;
        mPremiumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);

    }

    private void getRmbCentralParit() {
        // The callback's data is forwarded as a TAG_RMB_PARIT message and applied by the handler,
        // not written to the adapter here.
        StorageFacade.addCacheEntry(this, new DataCallback() {
            @Override
            public void onData(DataResult result) {
                if (result.isEmpty()) {
                    Message msg = Message.obtain();
                    msg.what = TAG_RMB_PARIT;
                    msg.obj = result.getData();
                    handler.sendMessage(msg);

                }
            }
        });
    }

    private void requestData() {
        RequestParams params = new RequestParams(0, null);
        params.setSortField(7);
        params.setSortOrder(mSortType);
        params.setIncludeAll(true);
        // Without a valid L2 login the request is capped at 20 rows and the tip view is shown.
        // With one, the page size is left at the RequestParams default and the tip is hidden.
        if (!L2LoginManager.isL2Valid()) {
            params.setPageSize(20);
            mBMPTipTv.setVisibility(View.VISIBLE);
        } else {
            mBMPTipTv.setVisibility(View.GONE);
        }
        RequestHelper.queryType21(this, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                // The loading view is hidden on either outcome, and onRefreshComplete at the end
                // also runs on both paths, so a pull-down spinner stops once the response arrives.
                mLoadingView.setVisibility(View.GONE);
                if (data.isSuccess()) {
                    mErrorView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.setData(data.getAHStockData());
                    }
                } else {
                    showErrorView();
                }
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * Shows the error view only while the list is still hidden, so a failed refresh after a
     * successful load keeps the old rows on screen instead of covering them.
     */
    private void showErrorView() {
        if (mListView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
        // When offline the refresh is ended at once, because no request is made whose callback
        // would call onRefreshComplete. Otherwise the list and the cached value are both fetched
        // again.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, MarketResource.StringRes.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
        } else {
            requestData();
            getRmbCentralParit();
        }
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onAHItemClick(ArrayList<Summary> datas, int index) {
        // Passes the whole list, converted to stock items, together with the tapped index.
        MarketNavigator.launchStockList(this, MarketDisplayUtil.toStockItems(datas), index);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == MarketResource.IdRes.back_btn) {
            finish();
        } else if (v.getId() == MarketResource.IdRes.search_btn) {
            MarketNavigator.launchSearch(this);
        }
    }

    /**
     * Maps 2 to the ascending icon and 1 to the descending one; any other value yields null, which
     * clears the right-hand drawable.
     */
    private Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return getResources().getDrawable(MarketResource.DrawableRes2.market_icon_sort_ascend);
        } else if (sortType == 1) {
            return getResources().getDrawable(MarketResource.DrawableRes2.market_icon_sort_descend);
        }
        return null;
    }
}
