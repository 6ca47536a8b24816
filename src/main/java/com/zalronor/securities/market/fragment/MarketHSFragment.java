/*
 * Builds a market overview screen with a paged strip of index quotes, two expandable top-three
 * block sections and two expandable top-five rise/fall lists. Each section's polling request is
 * registered on mMonitor under its own tag, so cancel(tag) stops only that section.
 * startRefreshData always starts the index request but only the sections whose titles are
 * expanded, and onExpand starts or stops a section as its title toggles. Replies flow into
 * setIndexData, setBlockData and setRiseFallData, which update views and keep the quote lists that
 * the click listeners hand to MarketNavigator. mIndexDataList is built in onCreate and must exist
 * before initView pages it.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.util.StockListUtil;
import com.zalronor.securities.market.view.MarketExpandableTitleView;
import com.zalronor.securities.market.view.MarketHThreeChildView;
import com.zalronor.securities.market.view.MarketStockStatusView;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.zalronor.securities.market.view.adapter.MarketViewPagerAdapter;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.hybrid.widget.indicator.UPCirclePageIndicator;
import com.velrodor.sdk.market.data.Limit;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 沪深Fragment
 */
public class MarketHSFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener, MarketExpandableTitleView.ExpandListener {
    /**
     * Tag values are both request keys on mMonitor and the tags bound to the title views; onExpand
     * and onClick switch on them, so each must stay distinct.
     */
    private static final int TAG_INDEX = 0;

    private static final int TAG_STOCK = 5;
    private static final int TAG_HOT_INDUSTRY = 1;
    private static final int TAG_HOT_CONCEPT = 2;
    private static final int TAG_TOP_RISE = 3;
    private static final int TAG_TOP_FALL = 4;

    /**
     * Shared request manager; every section's polling goes through it, keyed by a tag constant.
     */
    private RequestManager mMonitor;
    private MarketStockStatusView mMarketStatusView;
    private ViewPager mIndexViewPager;
    private UPCirclePageIndicator mIndexIndicator;
    /**
     * Pages in display order; setIndexData casts each page to MarketHThreeChildView and maps page
     * and column back to a list position.
     */
    private ArrayList<View> mIndexPageViews;
    /**
     * Seeded from resource arrays, then entries are replaced by received quotes, so index clicks
     * pass the latest data.
     */
    private ArrayList<QuoteData> mIndexDataList;

    private MarketExpandableTitleView mHotIndustryTitle, mHotConceptTitle, mTopRiseTitle, mTopFallTitle;
    private MarketHThreeChildView mHotIndustryContent, mHotConceptContent;

    /**
     * Null until the first successful block response; the click listeners pass these lists to
     * MarketNavigator.
     */
    private ArrayList<QuoteData> mHotIndustryDataList;
    private ArrayList<QuoteData> mHotConceptDataList;

    private MarketVFullyListView mTopRiseListView, mTopFallListView;
    private MarketRiseFallListAdapter mTopRiseAdapter, mTopFallAdapter;

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketResource.StringRes.market_hs_fragment_title);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_stock_hs_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from three parallel resource arrays, whose matching positions describe one index.
        mIndexDataList = StockListUtil.buildStockList(getResources().getIntArray(MarketResource.ArrayRes.market_hs_index_setCodes),
                getResources().getStringArray(MarketResource.ArrayRes.market_hs_index_codes),
                getResources().getStringArray(MarketResource.ArrayRes.market_hs_index_names),
                5);
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new RequestManager(getContext(), 2000);
        mMarketStatusView = (MarketStockStatusView) rootView.findViewById(MarketResource.IdRes.status_view);
        mMarketStatusView.setIconResource(MarketResource.DrawableRes.market_hs_icon);
        mMarketStatusView.setMarketText(getString(MarketResource.StringRes.market_hs_fragment_title));
        mIndexViewPager = (ViewPager) rootView.findViewById(MarketResource.IdRes.index_viewpager);
        mIndexIndicator = (UPCirclePageIndicator) rootView.findViewById(MarketResource.IdRes.index_indicator);

        mHotIndustryTitle = (MarketExpandableTitleView) rootView.findViewById(MarketResource.IdRes.hot_industry_title);
        mHotConceptTitle = (MarketExpandableTitleView) rootView.findViewById(MarketResource.IdRes.hot_concept_title);
        mHotIndustryContent = (MarketHThreeChildView) rootView.findViewById(MarketResource.IdRes.hot_industry_content);
        mHotConceptContent = (MarketHThreeChildView) rootView.findViewById(MarketResource.IdRes.hot_concept_content);

        mTopRiseTitle = (MarketExpandableTitleView) rootView.findViewById(MarketResource.IdRes.top_rise_title);
        mTopFallTitle = (MarketExpandableTitleView) rootView.findViewById(MarketResource.IdRes.top_fall_title);
        mTopRiseListView = (MarketVFullyListView) rootView.findViewById(MarketResource.IdRes.top_rise_list);
        mTopFallListView = (MarketVFullyListView) rootView.findViewById(MarketResource.IdRes.top_fall_list);

        UPPullToRefreshBase refreshView = (UPPullToRefreshBase) rootView.findViewById(MarketResource.IdRes.pull_refresh_view);
        // Pull-to-refresh ends when the index reply arrives, via hidePullToRefreshView in that
        // callback.
        setPullToRefreshListener(refreshView);

        initIndexView();
        initBlockView();
        initRiseFallView();
    }

    @Override
    public void startRefreshData() {
        // Collapsed sections are not requested, so only visible content is refreshed.
        startRefreshIndexData();
        if (mHotIndustryTitle.isExpanded()) {
            startRefreshBlockData(TAG_HOT_INDUSTRY);
        }
        if (mHotConceptTitle.isExpanded()) {
            startRefreshBlockData(TAG_HOT_CONCEPT);
        }
        if (mTopRiseTitle.isExpanded()) {
            startRefreshRiseFallData(TAG_TOP_RISE);
        }
        if (mTopFallTitle.isExpanded()) {
            startRefreshRiseFallData(TAG_TOP_FALL);
        }
    }

    @Override
    public void stopRefreshData() {
        // Stopping cancels every tag whatever the expansion state, so nothing keeps polling after
        // the fragment stops refreshing.
        stopRefreshIndexData();
        stopRefreshStockData();
        stopRefreshBlockData(TAG_HOT_INDUSTRY);
        stopRefreshBlockData(TAG_HOT_CONCEPT);
        stopRefreshRiseFallData(TAG_TOP_RISE);
        stopRefreshRiseFallData(TAG_TOP_FALL);
    }

    private void initIndexView() {
        final int COLUMN_NUM = 3;
        // Ceiling division into pages of three: 7 indexes give (7+2)/3 = 3 pages, and the last
        // page holds 7 − 2·3 = 1 item; an empty list gives no pages.
        int pageCount = (mIndexDataList.size() + COLUMN_NUM - 1) / COLUMN_NUM;
        ArrayList<View> viewList = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            MarketHThreeChildView view = new MarketHThreeChildView(getContext());

            int itemCount = (page == pageCount - 1) ? (mIndexDataList.size() - page * COLUMN_NUM) : COLUMN_NUM;
            view.setIsIndex(true);
            view.setItemCount(itemCount);
            for (int column = 0; column < itemCount; column++) {
                int index = page * COLUMN_NUM + column;
                view.setItemText(column, 0, mIndexDataList.get(index).name);
                // The second argument is the overall list position page·3+column, not the column,
                // since mIndexClickListener uses it to index mIndexDataList.
                view.setItemClickListener(column, index, mIndexClickListener);
            }
            viewList.add(view);
        }

        mIndexPageViews = viewList;
        MarketViewPagerAdapter adapter = new MarketViewPagerAdapter(viewList);
        mIndexViewPager.setAdapter(adapter);
        mIndexIndicator.setViewPager(mIndexViewPager);
    }

    private void initBlockView() {
        mHotIndustryTitle.setTitle(getString(MarketResource.StringRes.market_hot_industry));
        mHotConceptTitle.setTitle(getString(MarketResource.StringRes.market_hot_concept));
        // Binding gives each title its content view, its tag and this fragment as listener, so
        // expand and title-click events come back to onExpand and onClick with that tag.
        mHotIndustryTitle.bind(mHotIndustryContent, TAG_HOT_INDUSTRY, this);
        mHotConceptTitle.bind(mHotConceptContent, TAG_HOT_CONCEPT, this);

        // Three slots, matching the page size of 3 used in startRefreshBlockData; the slot index
        // is the position passed to the click listeners.
        mHotIndustryContent.setItemCount(3);
        mHotConceptContent.setItemCount(3);
        for (int i = 0; i < 3; i++) {
            mHotIndustryContent.setItemClickListener(i, i, mHotIndustryClickListener);
        }
        for (int i = 0; i < 3; i++) {
            mHotConceptContent.setItemClickListener(i, i, mHotConceptClickListener);
        }
    }

    private void initRiseFallView() {
        mTopRiseTitle.setTitle(getString(MarketResource.StringRes.market_top_rise));
        mTopFallTitle.setTitle(getString(MarketResource.StringRes.market_top_fall));
        mTopRiseTitle.bind(mTopRiseListView, TAG_TOP_RISE, this);
        mTopFallTitle.bind(mTopFallListView, TAG_TOP_FALL, this);

        mTopRiseAdapter = new MarketRiseFallListAdapter(getContext());
        mTopFallAdapter = new MarketRiseFallListAdapter(getContext());

        // Parallel arrays pair each adapter with its list view by index, so both must keep the
        // same order.
        MarketRiseFallListAdapter[] adapters = new MarketRiseFallListAdapter[]{ mTopRiseAdapter, mTopFallAdapter };
        MarketVFullyListView[] listViews = new MarketVFullyListView[]{ mTopRiseListView, mTopFallListView };
        int size = adapters.length;
        for (int i = 0; i < size; i++) {
            adapters[i].setOnItemClickListener(this);
            listViews[i].setAdapter(adapters[i]);
        }
    }

    @Override
    public void onExpand(Object tag, boolean expand) {
        if (tag != null) {
            int tagValue = (int) tag;
            if (expand) {
                switch (tagValue) {
                    case TAG_HOT_INDUSTRY:
                    case TAG_HOT_CONCEPT:
                        startRefreshBlockData(tagValue);
                        break;

                    case TAG_TOP_RISE:
                    case TAG_TOP_FALL:
                        startRefreshRiseFallData(tagValue);
                        break;
                }
            } else {
                switch (tagValue) {
                    case TAG_HOT_INDUSTRY:
                    case TAG_HOT_CONCEPT:
                        stopRefreshBlockData(tagValue);
                        break;

                    case TAG_TOP_RISE:
                    case TAG_TOP_FALL:
                        stopRefreshRiseFallData(tagValue);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(Object tag, int position) {
        if (tag != null) {
            int tagValue = (int) tag;
            if (tagValue == TAG_HOT_INDUSTRY) {
                MarketNavigator.launchBlock(getContext(), 1);
            } else if (tagValue == TAG_HOT_CONCEPT) {
                MarketNavigator.launchBlock(getContext(), 2);
            } else if (tagValue == TAG_TOP_RISE) {
                MarketNavigator.launchRiseFall(getContext(), true, -1, null);
            } else if (tagValue == TAG_TOP_FALL) {
                MarketNavigator.launchRiseFall(getContext(), false, -1, null);
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<QuoteData> dataList, int position) {
        MarketNavigator.launchStockList(getContext(), dataList, position);
    }

    // 指数
    private void startRefreshIndexData() {
        // One request carries every index by type and code, so a single reply updates the whole
        // strip.
        RequestParams params = new RequestParams();
        params.setCacheEnabled(true);
        int size = mIndexDataList.size();
        for (int i = 0; i < size; i++) {
            params.addId(mIndexDataList.get(i).type, mIndexDataList.get(i).code);
        }
        mMonitor.queryQuote(TAG_INDEX, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                // A success also starts a one-off market-status request; the pull-to-refresh view
                // is hidden whether or not the reply succeeded.
                if (responseData.isSuccess()) {
                    requestMarketStatus();
                    setIndexData(responseData.getQuotes());
                }

                hidePullToRefreshView();
            }
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.cancel(TAG_INDEX);
    }

    /**
     * 市场状态
     */
    private void requestMarketStatus() {
        RequestHelper.queryMarketStatus(getContext(), 0, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                if (responseData.isSuccess()) {
                    updateMarketStatus(responseData.getMarketStatus());
                }
            }
        });
    }

    /** 更新市场状态 */
    private void updateMarketStatus(Limit limit) {
        if (limit != null) {
            // A null limit leaves the previous status text in place.
            String statusText = MarketDisplayUtil.tradeStatusText(getActivity(), limit.status);
            String updateTs = StockListUtil.formatTimestamp(limit.time);

            // Status and timestamp are joined by a backspace character; an empty status clears the
            // text even when a timestamp exists.
            mMarketStatusView.setStatusText(TextUtils.isEmpty(statusText) ? "" : statusText + "\b" + updateTs);
        }
    }

    private void stopRefreshStockData() {
        mMonitor.cancel(TAG_STOCK);
    }

    /**
     * 热门板块（行业/概念，取前三）
     */
    private void startRefreshBlockData(final int type) {
        // Top three blocks sorted on field 1 with order 2, the value the HK list pairs with its
        // descend icon; concept uses code 2 and industry code 1.
        RequestParams params = new RequestParams(0, null);
        if (type == TAG_HOT_CONCEPT) {
            params.setCode(2); // 概念
        } else {
            params.setCode(1); // 行业
        }
        params.setSortField(1);
        params.setSortOrder(2);
        params.setPageSize(3);
        params.setCacheEnabled(true);
        mMonitor.queryQuoteByType(type, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                if (responseData.isSuccess()) {
                    setBlockData(type, responseData.getQuotes());
                }
            }
        });
    }

    private void stopRefreshBlockData(int type) {
        mMonitor.cancel(type);
    }

    /** 获取涨跌幅 */
    private void startRefreshRiseFallData(final int type) {
        // Same field and page size 5 for both lists; rise uses order 2 (descending) and fall uses
        // order 1, so each gets its own top five.
        RequestParams params = new RequestParams(0, null);
        params.setSortField(1);
        if (type == TAG_TOP_RISE) {
            params.setSortOrder(2);
        } else {
            params.setSortOrder(1);
        }
        params.setPageSize(5);
        params.setCacheEnabled(true);
        mMonitor.queryQuoteByType(type, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                if (responseData.isSuccess()) {
                    setRiseFallData(type, responseData.getQuotes());
                }
            }
        });
    }

    private void stopRefreshRiseFallData(int type) {
        mMonitor.cancel(type);
    }

    private void setIndexData(List<QuoteData> dataList) {
        if (dataList != null) {
            // Position page·3+column mirrors initIndexView; for example, page 1, column 2 reads
            // mIndexDataList entry 5.
            for (int page = 0; page < mIndexPageViews.size(); page++) {
                MarketHThreeChildView view = (MarketHThreeChildView) mIndexPageViews.get(page);
                for (int column = 0; column < view.getChildCount(); column++) {
                    int index = page * 3 + column;
                    // Lookup is by code, so the reply's order does not matter; an index missing
                    // from the reply keeps its earlier text.
                    QuoteData data = StockListUtil.findStockByCode(dataList, mIndexDataList.get(index).code);
                    if (data != null) {
                        // Storing the full quote makes later index clicks open the stock list with
                        // current prices.
                        mIndexDataList.set(index, data);
                        view.setItemText(column, 0, data.name);
                        view.setItemText(column, 1, FormatUtils.formatDecimal(data.nowPrice, data.precision));
                        view.setItemText(column, 2, FormatUtils.formatDecimal(data.change, data.precision, true));
                        view.setItemText(column, 3, MarketDisplayUtil.formatPercentChange(data.changeRatio, data.change));
                        // Only the price text is colored, by the sign of change.
                        view.setItemTextColor(column, 1, MarketDisplayUtil.colorForValue(getContext(), data.change));
                    }
                }
            }
        }
    }

    /** 设置热门板块 */
    private void setBlockData(int type, List<QuoteData> dataList) {
        if (dataList != null) {
            MarketHThreeChildView view;
            // 行业还是概念
            if (type == TAG_HOT_CONCEPT) {
                view = mHotConceptContent;
                // The stored list is what the concept click listener passes; when fewer than three
                // rows come back, the extra slots keep their previous text.
                mHotConceptDataList = (ArrayList<QuoteData>) dataList;
            } else {
                view = mHotIndustryContent;
                mHotIndustryDataList = (ArrayList<QuoteData>) dataList;
            }

            for (int i = 0; i < dataList.size(); i++) {
                QuoteData data = dataList.get(i);
                view.setItemText(i, 0, MarketDisplayUtil.dashIfEmpty(data.name));
                view.setItemText(i, 1, MarketDisplayUtil.formatPercentChange(data.changeRatio, data.change));
                view.setItemText(i, 2, MarketDisplayUtil.dashIfEmpty(data.leadName));
                // Without a lead name, both lead columns show "--"; the lead ratio color follows
                // the lead change, not the block change.
                view.setItemText(i, 3, TextUtils.isEmpty(data.leadName) ? "--" : MarketDisplayUtil.formatPercentChange(data.leadChangeRatio, data.leadChange));
                view.setItemTextColor(i, 1, MarketDisplayUtil.colorForValue(getContext(), data.change));
                view.setItemTextColor(i, 3, MarketDisplayUtil.colorForValue(getContext(), data.leadChange));
            }
        }
    }

    /** 设置涨跌幅 */
    private void setRiseFallData(int type, List<QuoteData> dataList) {
        // A null list leaves the adapter's current rows unchanged; a tag other than the two
        // rise/fall tags is ignored.
        if (dataList != null) {
            if (type == TAG_TOP_RISE) {
                mTopRiseAdapter.setData(dataList);
            } else if (type == TAG_TOP_FALL) {
                mTopFallAdapter.setData(dataList);
            }
        }
    }

    /**
     * The clicked view's tag is read as the position in mIndexDataList, as set up in
     * initIndexView.
     */
    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            MarketNavigator.launchStockList(getContext(), mIndexDataList, position);
        }
    };

    /**
     * Reads the slot tag as a position in mHotIndustryDataList, which is null before the first
     * industry reply arrives.
     */
    private View.OnClickListener mHotIndustryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            MarketNavigator.launchStockList(getContext(), mHotIndustryDataList, position);
        }
    };

    /**
     * Reads the slot tag as a position in mHotConceptDataList, which is null before the first
     * concept reply arrives.
     */
    private View.OnClickListener mHotConceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            MarketNavigator.launchStockList(getContext(), mHotConceptDataList, position);
        }
    };
}
