/*
 * Builds a US market page from a status line, three index cells, an ETF view and five expandable
 * lists of five quotes each. All quote requests go through one RequestManager created in initView
 * and keyed by an integer tag. The TAG_ constants also serve as the tags bound to the expandable
 * titles, so onExpand, onClick, the stop methods and the callbacks all route by the same key.
 * startRefreshData always requests index and ETF data, but requests a list only when its title is
 * expanded; stopRefreshData cancels every tag. onCreate builds the index list that initView and
 * the callbacks read, so initView must follow onCreate and any refresh must follow initView.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.R;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.util.StockListUtil;
import com.zalronor.securities.market.view.MarketExpandableTitleView;
import com.zalronor.securities.market.view.MarketHThreeChildView;
import com.zalronor.securities.market.view.MarketStockStatusView;
import com.zalronor.securities.market.view.MarketUsEtfView;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.market.data.Limit;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MarketUSFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener,
        MarketExpandableTitleView.ExpandListener {

    /**
     * Request keys for mMonitor; TAG_ZGG_RISE through TAG_FAMOUS_US_RISE are also the tags given
     * to the titles in bind, so changing one value moves both its request slot and its click and
     * expand routing.
     */
    private static final int TAG_INDEX = 0;
    private static final int TAG_ZGG_RISE = 1;
    private static final int TAG_ZGG_FALL = 2;
    private static final int TAG_BP500_RISE = 3;
    private static final int TAG_BP500_FALL = 4;
    private static final int TAG_FAMOUS_US_RISE = 5;
    private static final int TAG_STOCK = 6;
    private static final int TAG_ETF = 7;

    private MarketStockStatusView mMarketStatusView;
    private MarketHThreeChildView mIndexView;
    private MarketUsEtfView mEtfView;
    private MarketExpandableTitleView mZggRiseTitle;
    private MarketExpandableTitleView mZggFallTitle;
    private MarketExpandableTitleView mBp500RiseTitle;
    private MarketExpandableTitleView mBp500FallTitle;
    private MarketExpandableTitleView mFamousUSRiseTitle;
    private MarketVFullyListView mZggRiseListView;
    private MarketVFullyListView mZggFallListView;
    private MarketVFullyListView mBp500RiseListView;
    private MarketVFullyListView mBp500FallListView;
    private MarketVFullyListView mFamousUSRiseListView;

    private MarketRiseFallListAdapter mZggRiseAdapter;
    private MarketRiseFallListAdapter mZggFallAdapter;
    private MarketRiseFallListAdapter mBp500dRiseAdapter;
    private MarketRiseFallListAdapter mBp500FallAdapter;
    private MarketRiseFallListAdapter mFamousUSRiseAdapter;

    /**
     * Index quotes in resource order. setIndexData replaces entries with response quotes, and
     * mIndexClickListener passes this same list on, so taps carry the latest data received.
     */
    private ArrayList<QuoteData> mIndexDataList;
    /**
     * Created in initView; requests registered under a tag are stopped by cancel(tag) in the stop
     * methods.
     */
    private RequestManager mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_us_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_us_text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIndexView and setIndexData read indices 0 to 2 without a size check, so these arrays
        // must produce at least three entries.
        mIndexDataList = StockListUtil.buildStockList(
                getResources().getIntArray(R.array.market_us_stock_index_setCodes),
                getResources().getStringArray(R.array.market_us_stock_index_codes),
                getResources().getStringArray(R.array.market_us_stock_index_names), 5);
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new RequestManager(getContext(), 2000);

        mEtfView = (MarketUsEtfView) rootView.findViewById(R.id.etf_view);
        mMarketStatusView = (MarketStockStatusView) rootView.findViewById(R.id.status_view);
        mMarketStatusView.setIconResource(R.mipmap.market_us_icon);
        mMarketStatusView.setMarketText(getString(R.string.market_us_text));
        mIndexView = (MarketHThreeChildView) rootView.findViewById(R.id.index_view);

        mZggRiseTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.zgg_rise_title);
        mZggFallTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.zgg_fall_title);
        mBp500RiseTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.bp500_rise_title);
        mBp500FallTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.bp500_fall_title);
        mFamousUSRiseTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.famous_us_rise_title);

        mZggRiseListView = (MarketVFullyListView) rootView.findViewById(R.id.zgg_rise_list);
        mZggFallListView = (MarketVFullyListView) rootView.findViewById(R.id.zgg_fall_list);
        mBp500RiseListView = (MarketVFullyListView) rootView.findViewById(R.id.bp500_rise_list);
        mBp500FallListView = (MarketVFullyListView) rootView.findViewById(R.id.bp500_fall_list);
        mFamousUSRiseListView = (MarketVFullyListView) rootView.findViewById(R.id.famous_us_rise_list);

        // Only the index callback in startRefreshIndexData hides the refresh indicator, on success
        // or failure.
        setPullToRefreshListener((UPPullToRefreshBase) rootView.findViewById(R.id.pull_refresh_view));

        initIndexView();

        initTopRiseFallView();
    }

    @Override
    public void startRefreshData() {
        // Collapsed lists are skipped here, so their quotes are first requested by onExpand when
        // the user opens them.
        startRefreshIndexData();
        startRefreshEtfData();
        if (mZggRiseTitle.isExpanded()) {
            startRefreshTopData(TAG_ZGG_RISE);
        }
        if (mZggFallTitle.isExpanded()) {
            startRefreshTopData(TAG_ZGG_FALL);
        }
        if (mBp500RiseTitle.isExpanded()) {
            startRefreshTopData(TAG_BP500_RISE);
        }
        if (mBp500FallTitle.isExpanded()) {
            startRefreshTopData(TAG_BP500_FALL);
        }
        if (mFamousUSRiseTitle.isExpanded()) {
            startRefreshTopData(TAG_FAMOUS_US_RISE);
        }
    }

    @Override
    public void stopRefreshData() {
        // Cancels every list tag whether or not it was started, so it can be called in any expand
        // state.
        stopRefreshIndexData();
        stopRefreshEtfData();
        stopRefreshStockData();
        stopRefreshTopData(TAG_ZGG_RISE);
        stopRefreshTopData(TAG_ZGG_FALL);
        stopRefreshTopData(TAG_BP500_RISE);
        stopRefreshTopData(TAG_BP500_FALL);
        stopRefreshTopData(TAG_FAMOUS_US_RISE);
    }

    @Override
    public void onExpand(Object tag, boolean isExpand) {
        // The tag is the int given to bind in initTopRiseFallView; keys outside the five list tags
        // fall through both switches and do nothing.
        if (tag == null) {
            return;
        }
        int key = (int) tag;
        if (isExpand) {
            switch (key) {
                case TAG_ZGG_RISE:
                case TAG_ZGG_FALL:
                case TAG_BP500_RISE:
                case TAG_BP500_FALL:
                case TAG_FAMOUS_US_RISE:
                    startRefreshTopData(key);
                    break;
            }
        } else {
            switch (key) {
                case TAG_ZGG_RISE:
                case TAG_ZGG_FALL:
                case TAG_BP500_RISE:
                case TAG_BP500_FALL:
                case TAG_FAMOUS_US_RISE:
                    stopRefreshTopData(key);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<QuoteData> data, int position) {
        MarketNavigator.launchStockList(getContext(), data, position);
    }

    @Override
    public void onClick(Object tag, int position) {
        if (tag == null) {
            return;
        }
        int key = (int) tag;
        if (key == TAG_ZGG_RISE) {
            MarketNavigator.launchRiseFall(getContext(), true, 7, mZggRiseTitle.getTitle());
        } else if (key == TAG_ZGG_FALL) {
            MarketNavigator.launchRiseFall(getContext(), false, 7, mZggFallTitle.getTitle());
        } else if (key == TAG_BP500_RISE) {
            MarketNavigator.launchRiseFall(getContext(), true, 8, mBp500RiseTitle.getTitle());
        } else if (key == TAG_BP500_FALL) {
            MarketNavigator.launchRiseFall(getContext(), false, 8, mBp500FallTitle.getTitle());
        } else if (key == TAG_FAMOUS_US_RISE) {
            MarketNavigator.launchRiseFall(getContext(), true, 9, mFamousUSRiseTitle.getTitle());
        }
    }

    private void initIndexView() {
        // Column 0 of each of the three cells gets the index name; setIndexData later fills
        // columns 1 to 3.
        mIndexView.setIsIndex(true);
        mIndexView.setItemCount(3);

        for (int i = 0; i < 3; ++i) {
            mIndexView.setItemText(i, 0, mIndexDataList.get(i).name);

            // mIndexClickListener reads the clicked view's tag as the position in mIndexDataList,
            // so cell i must carry tag i.
            mIndexView.setItemClickListener(i, i, mIndexClickListener);
        }
    }

    private void initTopRiseFallView() {
        mZggRiseTitle.setTitle(getString(R.string.market_china_top_rise));
        mZggFallTitle.setTitle(getString(R.string.market_china_top_fall));
        mBp500RiseTitle.setTitle(getString(R.string.market_standard_top_rise));
        mBp500FallTitle.setTitle(getString(R.string.market_standard_top_fall));
        mFamousUSRiseTitle.setTitle(getString(R.string.market_famous_us_top_rise));

        // Each title is tied to its list view, its tag and this listener, so expanding, collapsing
        // or tapping it calls back into onExpand or onClick with that tag.
        mZggRiseTitle.bind(mZggRiseListView, TAG_ZGG_RISE, this);
        mZggFallTitle.bind(mZggFallListView, TAG_ZGG_FALL, this);
        mBp500RiseTitle.bind(mBp500RiseListView, TAG_BP500_RISE, this);
        mBp500FallTitle.bind(mBp500FallListView, TAG_BP500_FALL, this);
        mFamousUSRiseTitle.bind(mFamousUSRiseListView, TAG_FAMOUS_US_RISE, this);

        mZggRiseAdapter = new MarketRiseFallListAdapter(getContext());
        mZggRiseAdapter.setOnItemClickListener(this);
        mZggFallAdapter = new MarketRiseFallListAdapter(getContext());
        mZggFallAdapter.setOnItemClickListener(this);
        mBp500dRiseAdapter = new MarketRiseFallListAdapter(getContext());
        mBp500dRiseAdapter.setOnItemClickListener(this);
        mBp500FallAdapter = new MarketRiseFallListAdapter(getContext());
        mBp500FallAdapter.setOnItemClickListener(this);
        mFamousUSRiseAdapter = new MarketRiseFallListAdapter(getContext());
        mFamousUSRiseAdapter.setOnItemClickListener(this);

        // The two arrays are index-aligned: the adapter at position i is attached to the list view
        // at position i, matching the title bindings above.
        MarketRiseFallListAdapter[] adapters = new MarketRiseFallListAdapter[]{
                mZggRiseAdapter, mZggFallAdapter, mBp500dRiseAdapter,
                mBp500FallAdapter, mFamousUSRiseAdapter
        };

        MarketVFullyListView[] listViews = new MarketVFullyListView[]{
                mZggRiseListView, mZggFallListView, mBp500RiseListView,
                mBp500FallListView, mFamousUSRiseListView
        };

        for (int i = 0; i < adapters.length; ++i) {
            adapters[i].setOnItemClickListener(this);
            listViews[i].setAdapter(adapters[i]);
        }
    }

    private void startRefreshIndexData() {
        // One request carries the type and code of every index entry. On success it triggers a
        // market status query and then fills the cells.
        RequestParams params = new RequestParams();
        params.setSimpleData(true);
        for (int i = 0, size = mIndexDataList.size(); i < size; ++i) {
            params.addId(mIndexDataList.get(i).type, mIndexDataList.get(i).code);
        }
        mMonitor.queryQuote(TAG_INDEX, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                if (data.isSuccess()) {
                    requestMarketStatus();
                    setIndexData(data.getQuotes());
                }
                // Runs on failure too, so a pull gesture always ends once the index query answers.
                hidePullToRefreshView();
            }
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.cancel(TAG_INDEX);
    }

    private void stopRefreshEtfData() {
        mMonitor.cancel(TAG_ETF);
    }

    private void requestMarketStatus() {
        // Requested after each successful index response, so the status line is refreshed as often
        // as the index quotes.
        RequestHelper.queryMarketStatus(getContext(), 13, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                if (data.isSuccess()) {
                    updateMarketStatus(data.getMarketStatus());
                }
            }
        });
    }

    private void updateMarketStatus(Limit limit) {
        if (limit != null) {
            String statusName = MarketDisplayUtil.tradeStatusText(getActivity(), limit.status);
            String timeText = StockListUtil.formatTimestamp(limit.time);
            // Joins the status name and the formatted time with "\b"; an empty status name gives
            // an empty string, so the time is never shown alone.
            String statusText = TextUtils.isEmpty(statusName) ? "" : statusName + "\b" + timeText;
            mMarketStatusView.setStatusText(statusText);
        }
    }

    private void stopRefreshStockData() {
        mMonitor.cancel(TAG_STOCK);
    }

    private void startRefreshTopData(final int tag) {
        // Group code by tag: both ZGG tags send 7, both BP500 tags 8, and TAG_FAMOUS_US_RISE 9.
        // The three rise tags sort with order 2 and the others with 1, always on field 1, five
        // rows. For example, TAG_BP500_FALL sends code 8 with order 1. The tag is also the request
        // key, so stopRefreshTopData(tag) cancels only this list's query.
        RequestParams params = new RequestParams(15, null);
        if (tag == TAG_ZGG_RISE || tag == TAG_ZGG_FALL) {
            params.setCode(7);
        } else if (tag == TAG_BP500_RISE || tag == TAG_BP500_FALL) {
            params.setCode(8);
        } else if (tag == TAG_FAMOUS_US_RISE) {
            params.setCode(9);
        }
        if (tag == TAG_ZGG_RISE || tag == TAG_BP500_RISE || tag == TAG_FAMOUS_US_RISE) {
            params.setSortOrder(2);
        } else {
            params.setSortOrder(1);
        }
        params.setSortField(1);
        params.setCount(5);
        params.setSimpleData(true);
        mMonitor.queryQuoteByType(tag, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                if (data.isSuccess()) {
                    // tag is captured as final, so each response fills the adapter of the list
                    // that asked for it.
                    setTopData(tag, data.getQuotes());
                }
            }
        });
    }

    private void stopRefreshTopData(int tag) {
        mMonitor.cancel(tag);
    }

    private void setIndexData(List<QuoteData> dataList) {
        if (dataList == null) {
            return;
        }

        // Quotes are matched by code, not by position in the response; a code missing from the
        // response leaves that cell's old text and list entry unchanged.
        for (int i = 0; i < 3; ++i) {
            QuoteData quoteData = StockListUtil.findStockByCode(dataList, mIndexDataList.get(i).code);
            if (quoteData == null) {
                continue;
            }
            mIndexDataList.set(i, quoteData);

            // Columns 1 to 3 get price, signed change and percent change, using each quote's own
            // precision.
            mIndexView.setItemText(i, 1, FormatUtils.formatDecimal(quoteData.nowPrice, quoteData.precision));
            mIndexView.setItemText(i, 2, FormatUtils.formatDecimal(quoteData.change, quoteData.precision, true));
            mIndexView.setItemText(i, 3, MarketDisplayUtil.formatPercentChange(quoteData.changeRatio, quoteData.change));

            // Price and change are coloured by change, and the percent column by changeRatio.
            mIndexView.setItemTextColor(i, 1, MarketDisplayUtil.colorForValue(getContext(), quoteData.change));
            mIndexView.setItemTextColor(i, 2, MarketDisplayUtil.colorForValue(getContext(), quoteData.change));
            mIndexView.setItemTextColor(i, 3, MarketDisplayUtil.colorForValue(getContext(), quoteData.changeRatio));
        }
    }

    /**
     * A null list keeps each adapter's current rows; a tag outside the five list tags is ignored.
     */
    private void setTopData(int tag, List<QuoteData> dataList) {
        if (dataList == null) {
            return;
        }

        if (tag == TAG_ZGG_RISE) {
            mZggRiseAdapter.setData(dataList);
        } else if (tag == TAG_ZGG_FALL) {
            mZggFallAdapter.setData(dataList);
        } else if (tag == TAG_BP500_RISE) {
            mBp500dRiseAdapter.setData(dataList);
        } else if (tag == TAG_BP500_FALL) {
            mBp500FallAdapter.setData(dataList);
        } else if (tag == TAG_FAMOUS_US_RISE) {
            mFamousUSRiseAdapter.setData(dataList);
        }
    }

    private void startRefreshEtfData() {
        RequestParams params = new RequestParams();

        // Three fixed ids are sent through querySortedQuote with count 1, sort field 1 and order
        // 2. Any non-null list returned is handed whole to mEtfView.
        params.addId(13, "2018053102");
        params.addId(13, "2018053103");
        params.addId(13, "2018053104");
        params.setCount(1);
        params.setSortField(1);
        params.setSortOrder(2);

        // Unlike the other refresh methods, this one checks mMonitor, so calling it before
        // initView does nothing.
        if (mMonitor != null) {
            mMonitor.querySortedQuote(TAG_ETF, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData data) {
                    if (data.isSuccess()) {
                        List<QuoteData> list = data.getQuotes();
                        if (list != null) {
                            mEtfView.setData(list);
                        }
                    }
                }
            });
        }
    }

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the cell index set in initIndexView; the full index list goes to the next
            // screen along with it.
            int position = (int) v.getTag();
            MarketNavigator.launchStockList(getContext(), mIndexDataList, position);
        }
    };
}
