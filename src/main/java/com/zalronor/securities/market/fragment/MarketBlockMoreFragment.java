/*
 * Shows one sector type's quotes as a pull-to-refresh list of up to 50 rows, with a header button
 * that flips the sort direction. The type comes from the "type" argument and the direction is kept
 * in mSortType. Every refresh or toggle calls getData, which sends a one-off query and, on
 * success, replaces the adapter's rows.
 */
package com.zalronor.securities.market.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketBlockListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;

/**
 * 板块列表页面
 *
 */

public class MarketBlockMoreFragment extends MarketBaseFragment
        implements View.OnClickListener, MarketBaseRecyclerAdapter.OnItemClickListener {

    private TextView mChangeRatioView;
    private UPPullToRefreshRecyclerView mListView;
    private MarketBlockListAdapter mAdapter;

    // 2: descending, 1: ascending
    private int mSortType = 2;
    /**
     * Block type to query. It is 4 unless onCreate finds arguments.
     */
    private int mBlockType = 4;

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_block_more_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without "type" give 0,
            // not the default 4.
            mBlockType = getArguments().getInt("type");
        }
    }

    @Override
    public void initView(View view) {
        mChangeRatioView = (TextView) view.findViewById(MarketResource.IdRes.title_change_ratio);
        mChangeRatioView.setOnClickListener(this);

        mListView = (UPPullToRefreshRecyclerView) view.findViewById(MarketResource.IdRes.block_list);
        mAdapter = new MarketBlockListAdapter(this.getContext());
        mAdapter.setOnItemClickListener(this);
        // The recycler view cannot lay out rows until it has a layout manager, so one is set
        // before the adapter.
        mListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));
        mListView.getRefreshableView().addItemDecoration(new UPDividerItemDecoration(getContext()));
        mListView.getRefreshableView().setAdapter(mAdapter);

        setPullToRefreshListener(mListView);
    }

    @Override
    public void startRefreshData() {
        getData();
    }

    /**
     * No request handle is kept here, so there is nothing to cancel.
     */
    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketResource.IdRes.title_change_ratio) {
            // Maps 2 to 1 and any other value to 2, so the order alternates between descending and
            // ascending.
            mSortType = mSortType == 2 ? 1 : 2;
            // The icon changes before the refetch, so it shows the new order while the reply is
            // pending.
            mChangeRatioView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            getData();
        }
    }

    @Override
    public void onItemClick(ArrayList<QuoteData> list, int position) {
        MarketNavigator.launchStockList(this.getContext(), list, position);
    }

    private void getData() {
        RequestParams params1 = new RequestParams(0, null);
        params1.setCode(mBlockType);
        params1.setSortField(1);
        params1.setSortOrder(mSortType);
        params1.setPageSize(50);
        params1.setFlag(true);

        // Each call builds fresh params from the current type and sort order. On success the reply
        // replaces all rows, and the refresh indicator is hidden whether or not it succeeded.
        RequestHelper.queryQuote(getContext(), params1, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                if (data.isSuccess()) {
                    mAdapter.setData(data.getQuotes());
                }

                hidePullToRefreshView();
            }
        });
    }

    private Drawable getSortDrawable(int sortType) {
        // 2 selects the descending icon; any other value selects the ascending one.
        return sortType == 2
                ? getResources().getDrawable(MarketResource.DrawableRes2.market_icon_sort_descend)
                : getResources().getDrawable(MarketResource.DrawableRes2.market_icon_sort_ascend);
    }
}
