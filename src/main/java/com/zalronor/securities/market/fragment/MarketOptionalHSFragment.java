/*
 * Shows a watchlist of securities taken from the parent fragment, sorted either by stored position
 * or by one user-chosen column, and keeps its quotes live. startRefreshData or a pull-down first
 * reads the list from the parent, then startRefreshOptionalHq queries quotes under one tag and
 * immediately re-sorts and re-renders the current data. Quote responses go through
 * updateOptionalHq, which writes the prices into the shared OptionalItem objects and renders the
 * list again. The sort state (mValueType, mPriceOrder, mValueOrder) is shared by the title bar,
 * the adapter and OptionalComparator, and every click that changes it re-runs the query and the
 * sort.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.R;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.zalronor.securities.market.adapter.MarketOptionalAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.base.network.NetworkUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketOptionalHSFragment extends MarketBaseFragment implements Handler.Callback, View.OnClickListener, MarketOptionalAdapter.OnOptionalClickListener {
    /**
     * One tag for every quote query, so stopRefreshData and the empty-list branch can cancel
     * whatever queryQuote started under it.
     */
    private static final int TAG_OPTIONAL = 0;

    /**
     * Value-column modes, passed to the adapter's setData and cycled 0 → 1 → 2 → 0 by
     * onValueClick; they also choose which field the comparator reads.
     */
    public static final int TYPE_CHANGE = 0;   // 涨跌幅
    public static final int TYPE_CHANGE_AMOUNT = 1;
    public static final int TYPE_TOTAL_VALUE = 2;   // 总市值

    private int mValueType = TYPE_CHANGE;
    /**
     * Both hold ORDER_TYPE_* values; each title click resets the other one to 0, so after a click
     * at most one of them is non-zero.
     */
    private int mPriceOrder = 0;
    private int mValueOrder = 0;

    private RequestManager mMonitor;

    private View mTitleBar;
    private TextView mPriceTitle;
    private TextView mValueTitle;
    private View mDivider;
    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private MarketOptionalAdapter mOptionalAdapter;
    /**
     * The list object returned by the parent fragment; refreshOptionalList sorts this same list in
     * place and updateOptionalHq writes quote values into its items.
     */
    private List<OptionalItem> mOptionalList;
    private UPPullToRefreshScrollView mPullToRefreshEmptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptionalAdapter = new MarketOptionalAdapter(getContext());
        mOptionalAdapter.setOnOptionalClickListener(this);
        mMonitor = new RequestManager(getContext(), 2000);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_optional_hs_fragment;
    }

    @Override
    public void initView(View rootView) {
        mTitleBar = rootView.findViewById(R.id.title_bar);
        mPriceTitle = (TextView) rootView.findViewById(R.id.title_price);
        mValueTitle = (TextView) rootView.findViewById(R.id.title_value);
        mDivider = rootView.findViewById(R.id.optional_divider);
        mPullToRefreshRecyclerView = (UPPullToRefreshRecyclerView) rootView.findViewById(R.id.pull_to_refresh_view);

        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setAdapter(mOptionalAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        // Querying only when scrolling stops keeps the request limited to the rows on screen; any
        // drag or fling cancels the running query.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {   // 停止滚动的时候刷新
                    startRefreshOptionalHq(false);
                } else {
                    stopRefreshData();  // 滚动时候停止更新
                }
            }
        });
        mPriceTitle.setOnClickListener(this);
        mValueTitle.setOnClickListener(this);

        // 下拉刷新
        setPullToRefreshListener(mPullToRefreshRecyclerView);
    }

    private void setFooterView(UPPullToRefreshRecyclerView recyclerView) {
        // Only the first call inflates a footer, so repeated refreshes don't add more click
        // listeners or views.
        if (mOptionalAdapter.getFooterView() == null) {
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.market_optional_foot_add_view, recyclerView, false);
            footerView.findViewById(R.id.add_layout).setOnClickListener(this);
            mOptionalAdapter.setFooterView(footerView);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_hs_fragment_title);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false means no message is handled here.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_price) {
            onPriceTitleClick();

        } else if (v.getId() == R.id.title_value) {
            onValueTitleClick();

        } else if (v.getId() == R.id.search_icon || v.getId() == R.id.add_layout) {
            // The search icon exists only in the empty view and add_layout only in the footer, so
            // both entry points open the same search screen.
            startActivity(new Intent(getContext(), MarketSearchActivity.class));
        }
    }

    @Override
    public void startRefreshData() {
        // The list has to be pulled from the parent first, because the query below reads the
        // adapter data that getOptionalList sets.
        getOptionalList();
        startRefreshOptionalHq(false);
    }

    @Override
    public void stopRefreshData() {
        // Cancels the query started under TAG_OPTIONAL; the adapter keeps the last values it was
        // given.
        mMonitor.cancel(TAG_OPTIONAL);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            // Ends the spinner right away, because no query callback will arrive to end it.
            refreshView.onRefreshComplete();
            return;
        }
        getOptionalList();
        startRefreshOptionalHq(false);
    }

    private void getOptionalList() {
        // If there is no parent, nothing changes: both the list and the views keep their previous
        // state.
        MarketOptionalFragment optionalFragment = (MarketOptionalFragment) getParentFragment();
        if (optionalFragment != null) {
            mOptionalList = optionalFragment.getHSOptionalList();
            if (mOptionalList == null || mOptionalList.isEmpty()) {
                showEmptyView(true);
            } else {
                if (mOptionalAdapter != null) {
                    refreshOptionalList(mOptionalList);
                }
            }
        }
    }

    /**
     * With useCurrentList true it queries every item of mOptionalList; with false only a window of
     * adapter rows starting at the first visible child. It always re-sorts and renders
     * mOptionalList before returning, whether or not a query was sent.
     */
    private void startRefreshOptionalHq(final boolean useCurrentList) {
        List<OptionalItem> list = null;
        if (useCurrentList) {
            list = mOptionalList;
        } else {
            if (mOptionalAdapter != null && mPullToRefreshRecyclerView != null) {
                List<OptionalItem> items = mOptionalAdapter.getData();
                if (items != null && !items.isEmpty()) {
                    list = new ArrayList<>();
                    // Example: if the first visible child is at adapter position 20 and there are
                    // 40 items, rows 20 to 34 are queried; with 25 items, rows 20 to 24.
                    int maxLoadCount = 15;
                    RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
                    // getChildLayoutPosition returns -1 when the child has no position, and the
                    // max with 0 turns that into the top row.
                    int min = Math.max(0, recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)));
                    int max = Math.min(min + maxLoadCount, items.size());
                    for (int i = min; i < max; i++) {
                        list.add(items.get(i));
                    }
                }
            }
        }
        if (list == null || list.isEmpty()) {
            // With nothing to quote, any running query is stopped rather than left polling stale
            // codes.
            mMonitor.cancel(TAG_OPTIONAL);
        } else {
            RequestParams params = new RequestParams();
            for (int i = 0; i < list.size(); i++) {
                OptionalItem item = list.get(i);
                if (item != null) {
                    // Null items are skipped, so they never reach the request; the response is
                    // matched back by the same marketId and code pair.
                    params.addId(item.marketId, item.code);
                }
            }
            // The query is sent only while both base-class flags are set; otherwise the list is
            // still sorted and rendered below with the values it already has.
            if (mIsStarted & mIsActiveState) {
                mMonitor.queryQuote(TAG_OPTIONAL, params, new ResultCallback() {
                    @Override
                    public void onResult(ResponseData responseData) {
                        // The indicator is hidden on every response, even a failed one, so a
                        // failed refresh doesn't leave the spinner running.
                        hidePullToRefreshView();
                        if (responseData.isSuccess()) {
                            updateOptionalHq(responseData.getQuotes(), useCurrentList);
                        }
                    }
                });
            }
        }

        // Renders right away with the values already held and the current sort, so a sort click
        // takes effect before any quote arrives.
        refreshOptionalList(mOptionalList);
        hidePullToRefreshView();
    }

    /**
     * Merges quotes into mOptionalList by matching marketId to quote.type and code to quote.code.
     * For a full-list query (useCurrentList) it then starts a window query, and it always renders
     * mOptionalList again at the end.
     */
    private void updateOptionalHq(List<QuoteData> quoteList, boolean useCurrentList) {
        List<OptionalItem> items = null;
        if (quoteList != null && !quoteList.isEmpty()) {
            if (useCurrentList) {
                items = mOptionalList;
            } else {
                if (mOptionalAdapter != null) {
                    items = new ArrayList<>(mOptionalAdapter.getData());
                }
            }

            // items only decides whether the merge runs; the loop below always walks
            // mOptionalList.
            if (items == null || items.isEmpty()) {
                return;
            }
            List<OptionalItem> changeList = new ArrayList<>();
            // Each item is compared against every quote, so the cost grows as list size times
            // quote count; items with no matching quote keep their old values.
            for (OptionalItem optionalItem : mOptionalList) {
                for (QuoteData quote : quoteList) {
                    // Items are matched to quotes by the same (type, code) pair passed to addId.
                    // The first match wins.
                    if (optionalItem.marketId != quote.type || !TextUtils.equals(optionalItem.code, quote.code)) {
                        continue;
                    }
                    if (!TextUtils.equals(optionalItem.name, quote.name)) {
                        changeList.add(optionalItem);
                    }
                    // The same OptionalItem objects are updated in place, so any list that holds
                    // them, such as the adapter's, sees the new prices.
                    optionalItem.marketId = quote.type;
                    optionalItem.code = quote.code;
                    optionalItem.name = quote.name;
                    optionalItem.category = quote.category;
                    optionalItem.precision = quote.precision;
                    optionalItem.nowPrice = quote.nowPrice;
                    optionalItem.change = quote.change;
                    optionalItem.changeRatio = quote.changeRatio;
                    optionalItem.totalMarketValue = quote.totalMarketValue;
                    optionalItem.suspended = quote.suspended;
                    optionalItem.enabled = quote.enabled;
                    optionalItem.tradeStatus = quote.tradeStatus;
                    break;
                }
            }
        }
        if (useCurrentList) {
            // After a full-list snapshot, this switches back to querying only the visible window.
            // It runs even when quoteList was empty or null.
            startRefreshOptionalHq(false);
        }
        if (mOptionalAdapter != null) {
            refreshOptionalList(mOptionalList);
        }
    }

    // 下拉刷新动画结束隐藏
    @Override
    public void hidePullToRefreshView() {
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
        if (mPullToRefreshEmptyView != null) {
            mPullToRefreshEmptyView.onRefreshComplete();
        }
    }

    // 标题栏
    private void updateOptionalTitleBar() {
        // Any mValueType other than 1 or 2 falls back to the change-ratio label, matching the
        // comparator's fallback.
        if (mValueType == TYPE_CHANGE_AMOUNT) {
            mValueTitle.setText(R.string.market_optional_change_value);
        } else if (mValueType == TYPE_TOTAL_VALUE) {
            mValueTitle.setText(R.string.market_optional_total_market_value);
        } else {
            mValueTitle.setText(R.string.market_optional_change_ratio);
        }
        // ORDER_TYPE_NORMAL leaves the drawable null, which removes the arrow from that title.
        Drawable valueDrawable = null;
        if (mValueOrder == ORDER_TYPE_DESC) {
            valueDrawable = getResources().getDrawable(R.drawable.market_icon_sort_descend);
        } else if (mValueOrder == ORDER_TYPE_ASC) {
            valueDrawable = getResources().getDrawable(R.drawable.market_icon_sort_ascend);
        }
        mValueTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, valueDrawable, null);
        Drawable priceDrawable = null;
        if (mPriceOrder == ORDER_TYPE_DESC) {
            priceDrawable = getResources().getDrawable(R.drawable.market_icon_sort_descend);
        } else if (mPriceOrder == ORDER_TYPE_ASC) {
            priceDrawable = getResources().getDrawable(R.drawable.market_icon_sort_ascend);
        }
        mPriceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDrawable, null);
    }

    // 列表
    private void refreshOptionalList(List<OptionalItem> list) {
        // A null or empty list clears the adapter and switches to the empty view, and no footer is
        // added.
        if (list == null || list.isEmpty()) {
            showEmptyView(true);
            mOptionalAdapter.setData(null, mValueType);
            return;
        }
        showEmptyView(false);
        // Collections.sort is stable, so items the comparator rates equal, such as the same price,
        // keep the order they had in the list.
        Collections.sort(list, new OptionalComparator());
        mOptionalAdapter.setData(list, mValueType);

        setFooterView(mPullToRefreshRecyclerView);
    }

    /**
     * Switches between the empty view and the title bar, divider and list; it does nothing until
     * mRootView exists.
     */
    private void showEmptyView(boolean showEmpty) {
        if (mRootView != null) {
            // The ViewStub can be inflated only once and then leaves the hierarchy, so the stored
            // empty view also marks that inflation is done.
            if (mPullToRefreshEmptyView == null) {
                ViewStub viewStub = (ViewStub) mRootView.findViewById(R.id.empty_view_stub);
                if (viewStub != null) {
                    View emptyView = viewStub.inflate();
                    mPullToRefreshEmptyView = (UPPullToRefreshScrollView) emptyView.findViewById(R.id.empty_refresh_view);
                    mPullToRefreshEmptyView.getRefreshableView().setFillViewport(true);
                    ((ImageView) emptyView.findViewById(R.id.search_icon)).setOnClickListener(this);
                    // It starts hidden so that the visibility branch below alone decides whether
                    // it shows.
                    mPullToRefreshEmptyView.setVisibility(View.GONE);

                    // 空视图的下拉刷新
                    setPullToRefreshListener(mPullToRefreshEmptyView);
                }
            }
            if (mOptionalAdapter != null && mOptionalAdapter.getFooterView() != null) {
                // The add-stock footer is hidden along with the list so it can't show under the
                // empty view.
                if (showEmpty) {
                    mOptionalAdapter.getFooterView().setVisibility(View.GONE);
                } else {
                    mOptionalAdapter.getFooterView().setVisibility(View.VISIBLE);
                }
            }
            if (showEmpty) {
                mPullToRefreshEmptyView.setVisibility(View.VISIBLE);
                mTitleBar.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
                mPullToRefreshRecyclerView.setVisibility(View.GONE);
            } else {
                mPullToRefreshEmptyView.setVisibility(View.GONE);
                mTitleBar.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);
                mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点击自选进入列表
     */
    @Override
    public void onItemClick(int position) {
        // Each row becomes a QuoteData with only type, code, name and category, and the whole list
        // is passed on, so the next screen can page through every stock starting from the tapped
        // one.
        if (mOptionalAdapter != null) {
            List<OptionalItem> items = mOptionalAdapter.getData();
            if (items != null && !items.isEmpty()) {
                int size = items.size();
                // The tapped position is limited to the range 0 to the list size before it is
                // passed as the start index.
                int index = Math.max(Math.min(position, size), 0);
                ArrayList<QuoteData> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    QuoteData quote = new QuoteData();
                    quote.type = items.get(i).marketId;
                    quote.code = items.get(i).code;
                    quote.name = items.get(i).name;
                    quote.category = items.get(i).category;
                    list.add(quote);
                }
                MarketNavigator.launchStockList(getContext(), list, index);
            }
        }
    }

    /**
     * 点击自选股切换涨跌幅、涨跌额、总市值
     */
    @Override
    public void onValueClick() {
        // Cycles change ratio → change amount → total value → change ratio; the full-list query
        // then re-sorts by the new column if a value order is active.
        mValueType++;
        mValueType %= 3;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    // 价格点击
    private void onPriceTitleClick() {
        // Cycles normal → descending → ascending → normal; for example, three clicks on the price
        // title return to position order.
        mPriceOrder++;
        mPriceOrder %= 3;
        // Clearing the other order keeps a single active sort key, which the comparator's
        // precedence assumes.
        mValueOrder = 0;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    // 数值点击
    private void onValueTitleClick() {
        mValueOrder++;
        mValueOrder %= 3;
        mPriceOrder = 0;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    // 排序方式
    private static final int ORDER_TYPE_NORMAL = 0;         // 默认排序
    /**
     * These values are what the title clicks cycle through and what the title bar and comparator
     * test against.
     */
    private static final int ORDER_TYPE_DESC = 1;           // 倒序
    private static final int ORDER_TYPE_ASC = 2;            // 升序

    /**
     * Reads the fragment's current sort fields on every comparison, so it has to be created or
     * used only after the fields hold the wanted state.
     */
    private class OptionalComparator implements Comparator {

        @Override
        public int compare(Object obj1, Object obj2) {
            OptionalItem item1 = (OptionalItem) obj1;
            OptionalItem item2 = (OptionalItem) obj2;
            return compareItems(item1, item2);
        }

        /**
         * Returns 1, -1 or 0 with the sign flipped for descending; for example, 5.0 vs 3.0 gives 1
         * ascending and -1 descending. Equal values or any NaN give 0.
         */
        private int compareValues(double value1, double value2, boolean asc) {
            int result = 0;
            if (value1 > value2) {
                result = asc ? 1 : -1;
            } else if (value1 < value2) {
                result = asc ? -1 : 1;
            }
            return result;
        }

        public int compareItems(OptionalItem item1, OptionalItem item2) {
            int result = 0;
            // If either item is null, the pair compares equal and so keeps its place in the stable
            // sort.
            if (item1 != null && item2 != null) {
                if (mPriceOrder == ORDER_TYPE_NORMAL && mValueOrder == ORDER_TYPE_NORMAL) {
                    // With no column sort active, rows follow their stored position values, as
                    // compared by the native helper.
                    result = UPUniquePositionJNI.comparePositions(item1.position, item2.position);
                } else {
                    // Price order is checked first, so if both orders were non-zero the value
                    // order would be ignored.
                    if (mPriceOrder == ORDER_TYPE_ASC) {        // 价格升序
                        result = compareValues(item1.nowPrice, item2.nowPrice, true);
                    } else if (mPriceOrder == ORDER_TYPE_DESC) {        // 价格降序
                        result = compareValues(item1.nowPrice, item2.nowPrice, false);
                    } else if (mValueOrder == ORDER_TYPE_ASC) {     // 数值升序
                        // The value column sorted is the one currently displayed, so the arrow and
                        // the sort always refer to the same field.
                        if (mValueType == TYPE_CHANGE_AMOUNT) {
                            result = compareValues(item1.change, item2.change, true);
                        } else if (mValueType == TYPE_TOTAL_VALUE) {
                            result = compareValues(item1.totalMarketValue, item2.totalMarketValue, true);
                        } else {
                            result = compareValues(item1.changeRatio, item2.changeRatio, true);
                        }
                    } else if (mValueOrder == ORDER_TYPE_DESC) {
                        if (mValueType == TYPE_CHANGE_AMOUNT) {
                            result = compareValues(item1.change, item2.change, false);
                        } else if (mValueType == TYPE_TOTAL_VALUE) {
                            result = compareValues(item1.totalMarketValue, item2.totalMarketValue, false);
                        } else {
                            result = compareValues(item1.changeRatio, item2.changeRatio, false);
                        }
                    }
                }
            }
            return result;
        }
    }
}
