/*
 * Builds the Hong Kong market page: a status line, three index quotes, a shortcut grid, five
 * collapsible five-row quote lists, and a pager of three hot-list child fragments. onCreate loads
 * the index entries from resource arrays, and initView finds the views and wires each part.
 * startRefreshData and stopRefreshData then start and cancel quote subscriptions on one
 * RequestManager, keyed by the TAG_ constants. The same constants are bound to each expandable
 * title, so onExpand can start or cancel the matching request. Each successful index result
 * rewrites mIndexDataList in place, then triggers a market-status query, so index taps open the
 * latest quotes.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.MarketAmountListAdapter;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.adapter.ShortcutAdapter;
import com.zalronor.securities.market.model.Level;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.util.StockListUtil;
import com.zalronor.securities.market.view.MarketExpandableTitleView;
import com.zalronor.securities.market.view.MarketHThreeChildView;
import com.zalronor.securities.market.view.MarketStockStatusView;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.zalronor.securities.user.sdk.UserManager;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.widget.UPTabLayout;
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
 * 行情香港股Fragment
 */
public class MarketHKFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener, MarketBaseRecyclerAdapter.OnItemClickListener, MarketExpandableTitleView.ExpandListener {

    /**
     * These values serve as request ids for mMonitor and as tags bound to the titles. They must
     * stay distinct, because cancel(requestId), onExpand and onClick all look them up by value.
     * TAG_INDEX is used only as a request id, and TAG_HOT_SORT only as a title tag.
     */
    private static final int TAG_INDEX = 0;
    private static final int TAG_AMOUNT = 1;
    private static final int TAG_ZB_RISE = 2;
    private static final int TAG_ZB_FALL = 3;
    private static final int TAG_CYB_RISE = 4;
    private static final int TAG_CYB_FALL = 5;
    private static final int TAG_HOT_SORT = 6;

    private UPTabLayout mTabLayout;

    private ViewPager mViewPager;

    private MarketStockStatusView mMarketStatusView;
    private MarketHThreeChildView mIndexContent;

    private MarketExpandableTitleView mAmountTitle;
    private MarketExpandableTitleView mZbRiseTitle;
    private MarketExpandableTitleView mZbFallTitle;
    private MarketExpandableTitleView mCybRiseTitle;
    private MarketExpandableTitleView mCybFallTitle;
    private MarketExpandableTitleView mHotSortTitle;

    private MarketVFullyListView mAmountListView;
    private MarketVFullyListView mZbRiseListView;
    private MarketVFullyListView mZbFallListView;
    private MarketVFullyListView mCybRiseListView;
    private MarketVFullyListView mCybFallListView;
    private LinearLayout mHotSortLayout;

    private MarketAmountListAdapter mAmountAdapter;
    private MarketRiseFallListAdapter mZbRiseAdapter;
    private MarketRiseFallListAdapter mZbFallAdapter;
    private MarketRiseFallListAdapter mCybRiseAdapter;
    private MarketRiseFallListAdapter mCybFallAdapter;
    /**
     * Set through setTabSelectedListener and may be null, so the first shortcut checks it before
     * forwarding tab 3.
     */
    private MarketFragment.OnTabSelectedListener mTabSelectedListener;

    /**
     * Carries the index query and all five list queries. stopRefreshData cancels them by tag here.
     * It is created in initView, so no refresh method may run before initView.
     */
    private RequestManager mMonitor;

    /**
     * Index entries built from resources. The first three fill the index slots, and setIndexData
     * replaces matched entries with fresh quotes.
     */
    private ArrayList<QuoteData> mIndexDataList;

    private GridView mGvShortcut;
    /**
     * Kept so onClick can find which hot page is active when the hot-sort title is tapped.
     */
    private MarketBaseFragment[] mHotFragments;
    private UserManager mUserManager;

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view tag is read as the position in mIndexDataList. initIndexView registers each
            // slot with its own index i, so the stock list opens at the tapped index.
            int index = (Integer) view.getTag();
            MarketNavigator.launchStockList(getContext(), mIndexDataList, index);
        }
    };

    public void setTabSelectedListener(MarketFragment.OnTabSelectedListener listener) {
        mTabSelectedListener = listener;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_stock_hk_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketResource.StringRes.market_hk_text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built from the parallel setCodes, codes and names arrays, with the extra argument 5.
        // initIndexView and setIndexData read entries 0 to 2, so the arrays must supply at least
        // three.
        mIndexDataList = StockListUtil.buildStockList(getResources().getIntArray(MarketResource.ArrayRes.market_hk_stock_index_setCodes),
                getResources().getStringArray(MarketResource.ArrayRes.market_hk_stock_index_codes), getResources().getStringArray(MarketResource.ArrayRes.market_hk_stock_index_names), 5);

        mUserManager = new UserManager(getContext());
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new RequestManager(getContext(), 2000);

        mMarketStatusView = (MarketStockStatusView) rootView.findViewById(MarketResource.IdRes.status_view);
        mMarketStatusView.setIconResource(MarketResource.DrawableRes.market_hk_icon);
        mMarketStatusView.setMarketText(getString(MarketResource.StringRes.market_hk_text));
        mIndexContent = (MarketHThreeChildView) rootView.findViewById(MarketResource.IdRes.index_content);
        mAmountTitle = (MarketExpandableTitleView) rootView.findViewById(MarketResource.IdRes.amount_title);
        mZbRiseTitle = (MarketExpandableTitleView) rootView.findViewById(MarketResource.IdRes.zb_rise_title);
        mZbFallTitle = (MarketExpandableTitleView) rootView.findViewById(MarketResource.IdRes.zb_fall_title);
        mCybRiseTitle = (MarketExpandableTitleView) rootView.findViewById(MarketResource.IdRes.cyb_rise_title);
        mCybFallTitle = (MarketExpandableTitleView) rootView.findViewById(MarketResource.IdRes.cyb_fall_title);
        mHotSortTitle = (MarketExpandableTitleView) rootView.findViewById(MarketResource.IdRes.hot_sort_title);
        mHotSortLayout = (LinearLayout) rootView.findViewById(MarketResource.IdRes.hot_sort_layout);
        mTabLayout = (UPTabLayout) rootView.findViewById(MarketResource.IdRes.tab_layout);
        mViewPager = (ViewPager) rootView.findViewById(MarketResource.IdRes.view_pager);

        mAmountListView = (MarketVFullyListView) rootView.findViewById(MarketResource.IdRes.amount_list);
        mZbRiseListView = (MarketVFullyListView) rootView.findViewById(MarketResource.IdRes.zb_rise_list);
        mZbFallListView = (MarketVFullyListView) rootView.findViewById(MarketResource.IdRes.zb_fall_list);
        mCybRiseListView = (MarketVFullyListView) rootView.findViewById(MarketResource.IdRes.cyb_rise_list);
        mCybFallListView = (MarketVFullyListView) rootView.findViewById(MarketResource.IdRes.cyb_fall_list);
        // The pull view goes to the base class. startRefreshIndexData hides it whenever an index
        // result arrives.
        setPullToRefreshListener((UPPullToRefreshBase) rootView.findViewById(MarketResource.IdRes.pull_refresh_view));

        // initShortcut finds its grid through the mRootView field, not the rootView parameter.
        initShortcut();
        initIndexView();
        initRiseFallView();
        initTabAndViewPager();
    }

    /**
     * Each child receives its title under "hot_title". MarketHKHotFragment.onCreate matches that
     * text against its string resources to pick its list, so the order of market_hot_sort_title
     * decides which list each page shows. The array needs at least three entries.
     */
    private void initTabAndViewPager() {

        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getChildFragmentManager());
        mHotFragments = new MarketBaseFragment[]{new MarketHKHotFragment(), new MarketHKHotFragment(), new MarketHKHotFragment()};
        for (int i = 0; i < mHotFragments.length; i++) {
            MarketBaseFragment fragment = mHotFragments[i];
            String[] mTitles = getResources().getStringArray(MarketResource.ArrayRes.market_hot_sort_title);
            Bundle bundle = new Bundle();
            bundle.putString("hot_title", mTitles[i]);
            fragment.setArguments(bundle);
            adapter.addFragment(mTitles[i],fragment);
        }
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive, so swiping from the first page to
        // the last destroys none of them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
        // Tab labels come from the titles added to the adapter above.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    public void onActive() {
        if (getContext() == null) {
            return;
        }
    }

    @Override
    public void startRefreshData() {
        // The index is refreshed every time. A list is subscribed only while its title is
        // expanded, so collapsed sections send no request. The hot-sort pages are not started
        // here.
        startRefreshIndexData();

        if (mAmountTitle.isExpanded()) {
            startRefreshRiseFallData(TAG_AMOUNT);
        }

        if (mZbRiseTitle.isExpanded()) {
            startRefreshRiseFallData(TAG_ZB_RISE);
        }

        if (mZbFallTitle.isExpanded()) {
            startRefreshRiseFallData(TAG_ZB_FALL);
        }

        if (mCybRiseTitle.isExpanded()) {
            startRefreshRiseFallData(TAG_CYB_RISE);
        }

        if (mCybFallTitle.isExpanded()) {
            startRefreshRiseFallData(TAG_CYB_FALL);
        }
    }

    @Override
    public void stopRefreshData() {
        // Cancels all five list tags without checking expansion, so a list started by onExpand
        // after the last start is still stopped.
        stopRefreshIndexData();

        stopRefreshRiseFallData(TAG_AMOUNT);
        stopRefreshRiseFallData(TAG_ZB_RISE);
        stopRefreshRiseFallData(TAG_ZB_FALL);
        stopRefreshRiseFallData(TAG_CYB_RISE);
        stopRefreshRiseFallData(TAG_CYB_FALL);
    }

    /**
     * The layout has exactly three index slots. Column 0 shows the name until quotes arrive, and
     * setIndexData fills columns 1 to 3.
     */
    private void initIndexView() {
        mIndexContent.setIsIndex(true);
        mIndexContent.setItemCount(3);
        // Reads entries 0 to 2 of mIndexDataList. A shorter list throws IndexOutOfBoundsException
        // here.
        for (int i = 0; i < 3; i++) {
            mIndexContent.setItemText(i, 0, mIndexDataList.get(i).name);
            mIndexContent.setItemClickListener(i, i, mIndexClickListener);
        }
    }

    private void initRiseFallView() {
        mAmountTitle.setTitle(getString(MarketResource.StringRes.market_amount_rise));
        mZbRiseTitle.setTitle(getString(MarketResource.StringRes.market_zb_rise));
        mZbFallTitle.setTitle(getString(MarketResource.StringRes.market_zb_fall));
        mCybRiseTitle.setTitle(getString(MarketResource.StringRes.market_cyb_rise));
        mCybFallTitle.setTitle(getString(MarketResource.StringRes.market_cyb_fall));
        mHotSortTitle.setTitle(getString(MarketResource.StringRes.market_hot_sort));

        // The tag given here is what onExpand and onClick compare against the TAG_ constants. The
        // hot-sort title wraps a plain layout instead of a list.
        mAmountTitle.bind(mAmountListView, TAG_AMOUNT, this);
        mZbRiseTitle.bind(mZbRiseListView, TAG_ZB_RISE, this);
        mZbFallTitle.bind(mZbFallListView, TAG_ZB_FALL, this);
        mCybRiseTitle.bind(mCybRiseListView, TAG_CYB_RISE, this);
        mCybFallTitle.bind(mCybFallListView, TAG_CYB_FALL, this);
        mHotSortTitle.bind(mHotSortLayout, TAG_HOT_SORT, this);

        mAmountAdapter = new MarketAmountListAdapter(getContext());
        mZbRiseAdapter = new MarketRiseFallListAdapter(getContext());
        mZbFallAdapter = new MarketRiseFallListAdapter(getContext());
        mCybRiseAdapter = new MarketRiseFallListAdapter(getContext());
        mCybFallAdapter = new MarketRiseFallListAdapter(getContext());

        // The two arrays are parallel: adapter i is set on list view i, so their order must match.
        MarketBaseRecyclerAdapter[] adapters = new MarketBaseRecyclerAdapter[]{mAmountAdapter, mZbRiseAdapter, mZbFallAdapter, mCybRiseAdapter, mCybFallAdapter};
        MarketVFullyListView[] listViews = new MarketVFullyListView[]{mAmountListView, mZbRiseListView, mZbFallListView, mCybRiseListView, mCybFallListView};

        for (int i = 0; i < adapters.length; i++) {
            adapters[i].setOnItemClickListener(this);
            listViews[i].setAdapter(adapters[i]);
        }

    }

    @Override
    public void onExpand(Object tag, boolean expanded) {
        if (tag != null) {
            int requestId = (int) tag;
            if (expanded) {
                if (requestId == TAG_AMOUNT || requestId == TAG_ZB_RISE || requestId == TAG_ZB_FALL || requestId == TAG_CYB_RISE || requestId == TAG_CYB_FALL) {
                    startRefreshRiseFallData(requestId);
                }
            } else {
                if (requestId == TAG_AMOUNT || requestId == TAG_ZB_RISE || requestId == TAG_ZB_FALL || requestId == TAG_CYB_RISE || requestId == TAG_CYB_FALL) {
                    stopRefreshRiseFallData(requestId);
                }
            }
        }
    }

    @Override
    public void onClick(Object tag, int index) {
        if (tag != null) {
            int requestId = (int) tag;
            if (requestId == TAG_AMOUNT) {
                MarketNavigator.launchRiseFall(getContext(), true, 100, getString(MarketResource.StringRes.market_amount_rise));
            } else if (requestId == TAG_ZB_RISE) {
                MarketNavigator.launchRiseFall(getContext(), true, 5, getString(MarketResource.StringRes.market_zb_rise));
            } else if (requestId == TAG_ZB_FALL) {
                MarketNavigator.launchRiseFall(getContext(), false, 5, getString(MarketResource.StringRes.market_zb_fall));
            } else if (requestId == TAG_CYB_RISE) {
                MarketNavigator.launchRiseFall(getContext(), true, 6, getString(MarketResource.StringRes.market_cyb_rise));
            } else if (requestId == TAG_CYB_FALL) {
                MarketNavigator.launchRiseFall(getContext(), false, 6, getString(MarketResource.StringRes.market_cyb_fall));
            } else if (requestId == TAG_HOT_SORT) {
                // Opens the full list for each hot page whose mIsActiveState is set. If none is
                // set, nothing opens.
                for (MarketBaseFragment hotSortFragment : mHotFragments) {
                    MarketHKHotFragment fragment = (MarketHKHotFragment)hotSortFragment;
                    if (fragment.mIsActiveState)
                        MarketNavigator.launchHotRiseFall(getContext(), fragment.getHotTitle());
                }

            }
        }
    }

    @Override
    public void onItemClick(ArrayList<QuoteData> list, int position) {
        // Shared by all five list adapters, which pass their own quote list and the tapped row.
        MarketNavigator.launchStockList(getContext(), list, position);
    }

    /**
     * Subscribes under TAG_INDEX to every entry of mIndexDataList, not only the three shown. On
     * success it fills the slots and then queries the market status, so the status line updates
     * after each successful index result. The pull view is hidden even on failure, so a failed
     * request still ends the pull gesture.
     */
    private void startRefreshIndexData() {
        RequestParams params = new RequestParams();
        params.setAutoRefresh(true);
        int count = mIndexDataList.size();
        for (int i = 0; i < count; i++) {
            params.addId(mIndexDataList.get(i).type, mIndexDataList.get(i).code);
        }
        mMonitor.queryQuote(TAG_INDEX, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                if (responseData.isSuccess()) {
                    setIndexData(responseData.getQuotes());
                    requestMarketStatus();
                }
                hidePullToRefreshView();
            }
        });
    }


    // 捷径导航
    private void initShortcut() {
        // Titles and icon names are parallel arrays, so the icons array must be at least as long
        // as the titles array. Each icon name is resolved to a drawable id at runtime, and
        // getIdentifier returns 0 for a name with no drawable.
        mGvShortcut = (GridView) mRootView.findViewById(MarketResource.IdRes.gv_shortcut);
        // 生成动态数组，并且转载数据
        String[] mTitles = getContext().getResources().getStringArray(MarketResource.ArrayRes.market_hk_shortcut_titles);
        String[] mImages = getContext().getResources().getStringArray(MarketResource.ArrayRes.market_hk_shortcut_icons);

        List<Level> list = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            int imageId = getResources().getIdentifier(mImages[i], "drawable", getContext().getPackageName());
            list.add(new Level(imageId, mTitles[i],i+1));
        }
        ShortcutAdapter adapter = new ShortcutAdapter(getContext());
        mGvShortcut.setAdapter(adapter);
        adapter.setItems(list);
        mGvShortcut.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Actions follow grid position, not title text, so reordering
                // market_hk_shortcut_titles changes which action each cell runs. Positions above 4
                // do nothing, and position 0 asks the owner to switch to tab 3.
                switch (position) {
                    case 0:
                        if (mTabSelectedListener != null) {
                            mTabSelectedListener.onTabSelected(3);
                        }
                        break;
                    case 1://ah股
                        MarketNavigator.launchAHRiseFall(MarketHKFragment.this.getContext(), MarketHKFragment.this.getString(MarketResource.StringRes.market_ah_text));
                        break;
                    case 2://港股IPO
                        // In goTradeActivity, type 1 is the IPO route and type 0 the trade route.
                        goTradeActivity(1);
                        break;
                    case 3:
                        goTradeActivity(0);
                        break;
                    case 4://ETF
                        MarketNavigator.launchRiseFall(getContext(), true, 33, getString(MarketResource.StringRes.market_etf_text));
                        break;
                }
            }
        });
    }

    private void requestMarketStatus() {
        // Called with 2, the same value the list queries pass to RequestParams. A failed response
        // leaves the status text unchanged.
        RequestHelper.queryMarketStatus(getContext(), 2, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                if (responseData.isSuccess()) {
                    updateMarketStatus(responseData.getMarketStatus());
                }
            }
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.cancel(TAG_INDEX);
    }

    private void updateMarketStatus(Limit limit) {
        // A null limit leaves the old text. If tradeStatusText returns empty, the line is cleared
        // rather than showing the time alone. Otherwise the status and the formatted time are
        // joined with a "\b" character.
        if (limit != null) {
            String status = MarketDisplayUtil.tradeStatusText(getActivity(), limit.status);
            String time = StockListUtil.formatTimestamp(limit.time);
            mMarketStatusView.setStatusText(TextUtils.isEmpty(status) ? "" : status + "\b" + time);
        }
    }

    private void startRefreshRiseFallData(final int requestId) {
        // Every list starts from RequestParams(2, null), and the tag chooses the rest. Example:
        // TAG_ZB_FALL gets code 5, sort field 1 and sort order 1, while TAG_AMOUNT sets no code,
        // sort field 5 and order 2. Five rows are requested, and requestId also serves as the
        // cancel key.
        RequestParams params = new RequestParams(2, null);

        if (requestId == TAG_CYB_RISE || requestId == TAG_CYB_FALL) {
            params.setCode(6);
        } else if (requestId == TAG_ZB_RISE || requestId == TAG_ZB_FALL) {
            params.setCode(5);
        }

        if (requestId == TAG_AMOUNT) {
            params.setSortField(5);
        } else {
            params.setSortField(1);
        }
        if (requestId == TAG_AMOUNT || requestId == TAG_ZB_RISE || requestId == TAG_CYB_RISE) {
            params.setSortOrder(2);
        } else {
            params.setSortOrder(1);
        }

        params.setPageSize(5);
        params.setAutoRefresh(true);
        mMonitor.queryQuoteByType(requestId, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                if (responseData.isSuccess()) {
                    setRiseFallData(requestId, responseData.getQuotes());
                }
            }
        });
    }

    private void stopRefreshRiseFallData(int requestId) {
        mMonitor.cancel(requestId);
    }

    /**
     * Quotes are matched by code, not by position. A matched quote replaces its entry in
     * mIndexDataList, so later taps pass live data to launchStockList. Slots with no match keep
     * their previous text.
     */
    private void setIndexData(List<QuoteData> quotes) {
        if (quotes != null) {

            // Only the three shown slots are matched. Any entries after index 2 keep the values
            // built from resources.
            for (int i = 0; i < 3; i++) {
                QuoteData index = StockListUtil.findStockByCode(quotes, mIndexDataList.get(i).code);
                if (index != null) {
                    mIndexDataList.set(i, index);

                    mIndexContent.setItemText(i, 1, FormatUtils.formatDecimal(index.nowPrice, index.precision));
                    mIndexContent.setItemText(i, 2, FormatUtils.formatDecimal(index.change, index.precision, true));

                    mIndexContent.setItemText(i, 3, MarketDisplayUtil.formatPercentChange(index.changeRatio, index.change));

                    // Price and change are coloured by the sign of change, and the percent cell by
                    // changeRatio.
                    mIndexContent.setItemTextColor(i, 1, MarketDisplayUtil.colorForValue(getContext(), index.change));
                    mIndexContent.setItemTextColor(i, 2, MarketDisplayUtil.colorForValue(getContext(), index.change));
                    mIndexContent.setItemTextColor(i, 3, MarketDisplayUtil.colorForValue(getContext(), index.changeRatio));
                }
            }
        }
    }

    /**
     * Routes by tag to the adapter of the same section. A null list or a tag outside the five list
     * tags changes no adapter.
     */
    private void setRiseFallData(int requestId, List<QuoteData> quotes) {
        if (quotes != null) {
            if (requestId == TAG_AMOUNT) {
                mAmountAdapter.setData(quotes);
            } else if (requestId == TAG_ZB_RISE) {
                mZbRiseAdapter.setData(quotes);
            } else if (requestId == TAG_ZB_FALL) {
                mZbFallAdapter.setData(quotes);
            } else if (requestId == TAG_CYB_RISE) {
                mCybRiseAdapter.setData(quotes);
            } else if (requestId == TAG_CYB_FALL) {
                mCybFallAdapter.setData(quotes);
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Without a cached session the user is sent to login, whatever the type. With a session but
     * trading disabled, both types open the IPO route. With trading enabled, type 0 opens trade,
     * type 1 opens IPO, and other values do nothing.
     */
    private void goTradeActivity(int type) {
        if (mUserManager.hasCachedSession()) {
            if (mUserManager.isTradeEnabled()) {
                switch (type) {
                    case 0:
                        DeepLinkRouter.openTrade(getContext());
                        break;
                    case 1:
                        DeepLinkRouter.openIpo(getContext());
                        break;
                }
            } else {
                DeepLinkRouter.openIpo(getContext());
            }
        } else {
            DeepLinkRouter.openLogin(getContext());
        }
    }
}
