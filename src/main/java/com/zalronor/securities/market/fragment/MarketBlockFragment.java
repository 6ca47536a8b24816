/*
 * Shows four collapsible lists of sector quotes (all, concept, industry, region), each fed by its
 * own request that runs only while its section is expanded. initView links slot i of the parallel
 * title, header, list, adapter and block-type arrays. It also passes i to each title view as its
 * tag, and that tag comes back in onExpand and onClick. Requests go through one RequestManager
 * keyed by the same index, so stopRefreshData(i) cancels the query that startRefreshData(i)
 * registered. Each reply fills the adapter at its index and hides the pull-to-refresh indicator.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketBlockListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketExpandableTitleView;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块模块Fragment
 *
 */

public class MarketBlockFragment extends MarketBaseFragment
        implements MarketBaseRecyclerAdapter.OnItemClickListener, MarketExpandableTitleView.ExpandListener {

    /**
     * Parallel arrays: slot i of each one belongs to the same section, and i is also the request
     * key and the view tag.
     */
    private MarketExpandableTitleView[] mTitleView;
    private View[] mListTitleView;
    private MarketVFullyListView[] mListView;
    private MarketBlockListAdapter[] mAdapter;
    private int[] mBlockType;
    private String[] mTitles;

    private RequestManager mMonitor;

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketResource.StringRes.market_block_fragment_title);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_block_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = getResources().getStringArray(MarketResource.ArrayRes.market_block_titles);
    }

    @Override
    public void initView(View view) {
        // One manager serves all four sections, and each query is registered under its section
        // index so it can be cancelled on its own.
        mMonitor = new RequestManager(this.getContext(), 2000);

        mTitleView = new MarketExpandableTitleView[]{
                (MarketExpandableTitleView) view.findViewById(MarketResource.IdRes.all_rise_title),
                (MarketExpandableTitleView) view.findViewById(MarketResource.IdRes.concept_rise_title),
                (MarketExpandableTitleView) view.findViewById(MarketResource.IdRes.industry_rise_title),
                (MarketExpandableTitleView) view.findViewById(MarketResource.IdRes.region_rise_title)
        };

        mListTitleView = new View[]{
                view.findViewById(MarketResource.IdRes.all_rise_list_title),
                view.findViewById(MarketResource.IdRes.concept_rise_list_title),
                view.findViewById(MarketResource.IdRes.industry_rise_list_title),
                view.findViewById(MarketResource.IdRes.region_rise_list_title)
        };

        mListView = new MarketVFullyListView[]{
                (MarketVFullyListView) view.findViewById(MarketResource.IdRes.all_rise_list),
                (MarketVFullyListView) view.findViewById(MarketResource.IdRes.concept_rise_list),
                (MarketVFullyListView) view.findViewById(MarketResource.IdRes.industry_rise_list),
                (MarketVFullyListView) view.findViewById(MarketResource.IdRes.region_rise_list)
        };

        // block types in the order of the lists: all, concept, industry, region
        mBlockType = new int[]{4, 2, 1, 3};

        // Sized from the list views rather than the titles, so there is one adapter slot per list.
        mAdapter = new MarketBlockListAdapter[mListView.length];

        // The loop is bounded by the title array but indexes the four-slot view arrays, so it
        // relies on market_block_titles having exactly four entries.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            // Index i becomes the tag handed back to onExpand and onClick, where it is unboxed to
            // pick the section.
            mTitleView[i].bind(mListView[i], i, this);

            mAdapter[i] = new MarketBlockListAdapter(this.getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }

        UPPullToRefreshBase pullToRefreshView = (UPPullToRefreshBase) view.findViewById(MarketResource.IdRes.pull_refresh_view);
        setPullToRefreshListener(pullToRefreshView);
    }

    @Override
    public void startRefreshData() {
        // Only expanded sections are queried. If none is expanded, no callback will ever hide the
        // refresh indicator, so it is hidden here.
        boolean expanded = false;
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isExpanded()) {
                expanded = true;
                startRefreshData(i);
            }
        }

        if (!expanded) {
            hidePullToRefreshView();
        }
    }

    @Override
    public void stopRefreshData() {
        // Cancels every section, expanded or not, by the same index used when the query was
        // registered.
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshData(i);
        }
    }

    @Override
    public void onItemClick(ArrayList<QuoteData> list, int position) {
        MarketNavigator.launchStockList(this.getContext(), list, position);
    }

    @Override
    public void onExpand(Object tag, boolean expanded) {
        if (tag != null) {
            int position = (int) tag;

            if (expanded) {
                startRefreshData(position);
                // The list's column header is shown only while its section is expanded, and it is
                // hidden again on collapse.
                mListTitleView[position].setVisibility(View.VISIBLE);
            } else {
                stopRefreshData(position);
                mListTitleView[position].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(Object tag, int position) {
        if (tag != null) {
            int index = (int) tag;
            // Opens the full list for this section's block type; for example, tag 1 (concept)
            // passes type 2.
            MarketNavigator.launchBlock(getContext(), mBlockType[index]);
        }
    }

    /**
     * Asks for the first six quotes of this section's block type, sorted descending, and registers
     * the query under index so stopRefreshData(index) can cancel it.
     */
    private void startRefreshData(final int index) {
        RequestParams params1 = new RequestParams(0, null);
        params1.setCode(mBlockType[index]);
        params1.setSortField(1);
        // 2: descending
        params1.setSortOrder(2);
        params1.setPageSize(6);
        params1.setFlag(true);

        mMonitor.queryQuote(index, params1, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                // A failed reply leaves the old rows in place. The indicator is hidden on every
                // reply, so with several sections expanded it closes on the first one.
                if (data.isSuccess()) {
                    setData(index, data.getQuotes());
                }

                hidePullToRefreshView();
            }
        });
    }

    private void stopRefreshData(int index) {
        mMonitor.cancel(index);
    }

    private void setData(int index, List<QuoteData> data) {
        // A null quote list is ignored, so the adapter keeps its previous rows.
        if (data != null) {
            mAdapter[index].setData(data);
        }
    }
}
