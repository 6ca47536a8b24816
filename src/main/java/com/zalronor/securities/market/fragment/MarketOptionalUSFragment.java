/*
 * Shows the US-market part of a watchlist held by a parent MarketOptionalFragment, requests quotes
 * for those items through one RequestManager, and lists them in a pull-to-refresh RecyclerView or
 * in an empty view inflated on first use. A refresh runs getOptionalList, then
 * startRefreshOptionalHq, then the quote callback updateOptionalHq, then refreshOptionalList,
 * which sorts mOptionalList in place with OptionalComparator and passes it to the adapter. Sort
 * state lives in mValueType, mPriceOrder and mValueOrder. A header tap cycles one order and resets
 * the other. Scrolling cancels the quote request, and coming to rest queries the visible rows
 * again.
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
import com.zalronor.securities.market.MarketResource;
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
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketOptionalUSFragment extends MarketBaseFragment implements Handler.Callback, View.OnClickListener, MarketOptionalAdapter.OnOptionalClickListener {
    /**
     * Used by both queryQuote and cancel, so a cancel stops exactly the requests this fragment
     * issues.
     */
    private static final int TAG_OPTIONAL = 0;

    /**
     * onValueClick cycles these with ++ and % 3, so they must stay the contiguous values 0, 1, 2.
     */
    public static final int TYPE_CHANGE = 0;                    // 涨幅
    public static final int TYPE_CHANGE_AMOUNT = 1;             // 涨幅值
    public static final int TYPE_TOTAL_VALUE = 2;               // 总市值

    /**
     * The header handlers cycle these with ++ and % 3: NORMAL, then DESC, then ASC, then NORMAL
     * again, so the first tap sorts descending.
     */
    private static final int ORDER_TYPE_NORMAL = 0;             // 普通顺序
    private static final int ORDER_TYPE_DESC = 1;               // 降序
    private static final int ORDER_TYPE_ASC = 2;                // 升序

    private RequestManager mMonitor;

    private View mTitleBar;
    private TextView mPriceTitle;
    private TextView mValueTitle;
    private View mDivider;
    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private UPPullToRefreshScrollView mPullToRefreshEmptyView;

    private MarketOptionalAdapter mOptionalAdapter;

    /**
     * Replaced by getOptionalList from the parent. refreshOptionalList sorts it in place, and
     * updateOptionalHq writes quote fields into its items.
     */
    private List<OptionalItem> mOptionalList;
    private int mValueType = TYPE_CHANGE;
    private int mPriceOrder = ORDER_TYPE_NORMAL;
    private int mValueOrder = ORDER_TYPE_NORMAL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOptionalAdapter = new MarketOptionalAdapter(getContext());
        mOptionalAdapter.setOnOptionalClickListener(this);
        mMonitor = new RequestManager(getContext(), 2000);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_optional_us_fragment;
    }

    @Override
    public void initView(View view) {
        mTitleBar = view.findViewById(MarketResource.IdRes.title_bar);
        mPriceTitle = (TextView) view.findViewById(MarketResource.IdRes.title_price);
        mValueTitle = (TextView) view.findViewById(MarketResource.IdRes.title_value);
        mDivider = view.findViewById(MarketResource.IdRes.optional_divider);
        mPullToRefreshRecyclerView = (UPPullToRefreshRecyclerView) view.findViewById(MarketResource.IdRes.pull_to_refresh_view);

        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setAdapter(mOptionalAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        // Any non-idle scroll state cancels the quote request. Returning to idle queries the rows
        // now on screen, so quotes follow what the user sees.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState ==  RecyclerView.SCROLL_STATE_IDLE) {
                    startRefreshOptionalHq(false);
                } else {
                    stopRefreshData();
                }
            }
        });

        mPriceTitle.setOnClickListener(this);
        mValueTitle.setOnClickListener(this);

        setPullToRefreshListener(mPullToRefreshRecyclerView);
    }

    /**
     * Inflates the footer only while the adapter has none, so repeated refreshes add it once. The
     * view is inflated against the list's parent without attaching it. Its add_layout opens search
     * through onClick.
     */
    private void setFooterView(UPPullToRefreshRecyclerView view) {
        if (mOptionalAdapter.getFooterView() == null) {
            View layout = LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_optional_foot_add_view, view, false);
            layout.findViewById(MarketResource.IdRes.add_layout).setOnClickListener(this);
            mOptionalAdapter.setFooterView(layout);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketResource.StringRes.market_us_text);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketResource.IdRes.title_price) {
            onPriceTitleClick();
        } else if (v.getId() == MarketResource.IdRes.title_value) {
            onValueTitleClick();
        } else if (v.getId() == MarketResource.IdRes.search_icon
                || v.getId() == MarketResource.IdRes.add_layout) {
            Intent intent = new Intent(getContext(), MarketSearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void startRefreshData() {
        getOptionalList();
        startRefreshOptionalHq(false);
    }

    @Override
    public void stopRefreshData() {
        // Cancels only the TAG_OPTIONAL request.
        mMonitor.cancel(TAG_OPTIONAL);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), MarketResource.StringRes.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
            return ;
        }
        getOptionalList();
        startRefreshOptionalHq(false);
    }

    private void getOptionalList() {
        // The parent must be a MarketOptionalFragment, or the cast throws ClassCastException. With
        // no parent, mOptionalList is left as it was.
        MarketOptionalFragment markOptionalFragment = (MarketOptionalFragment) getParentFragment();
        if (markOptionalFragment != null) {
            mOptionalList = markOptionalFragment.getUSOptionalList();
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
     * With isSort true the whole mOptionalList is queried, so a sort can use fresh values for
     * every item. With false only visible rows are queried. Example: with 50 rows and row 20 at
     * the top, rows 20 to 34 are queried. With 30 rows, rows 20 to 29.
     */
    private void startRefreshOptionalHq(final boolean isSort) {
        List<OptionalItem> list = null;
        if (isSort) {
            list = mOptionalList;
        } else {
            if (mOptionalAdapter != null && mPullToRefreshRecyclerView != null) {
                List<OptionalItem> data = mOptionalAdapter.getData();
                if (data != null && !data.isEmpty()) {
                    list = new ArrayList<>();
                    RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
                    // Math.max turns a negative position, such as for an empty list, into 0.
                    int firstIndex = Math.max(0, recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)));
                    // only the visible window of at most 15 rows is monitored
                    int lastIndex = Math.min(firstIndex + 15, data.size());
                    for (int index = firstIndex; index < lastIndex; index++) {
                        list.add(data.get(index));
                    }
                }
            }
        }
        // Null items are skipped. The query is sent only while the base flags mark the fragment
        // started and active.
        if (list != null && !list.isEmpty()) {
            RequestParams params = new RequestParams();
            for (int index = 0; index < list.size(); index++) {
                OptionalItem item = list.get(index);
                if (item != null) {
                    params.addId(item.marketId, item.code);
                }
            }
            if (mIsStarted & mIsActiveState) {
                mMonitor.queryQuote(TAG_OPTIONAL, params, new ResultCallback() {
                    @Override
                    public void onResult(ResponseData responseData) {
                        // Indicators are cleared even on failure. Only a successful response
                        // changes item data.
                        hidePullToRefreshView();
                        if (responseData.isSuccess()) {
                            updateOptionalHq(responseData.getQuotes(), isSort);
                        }
                    }
                });
            }
        } else {
            // With nothing to query, any running request is cancelled so it stops delivering
            // quotes.
            mMonitor.cancel(TAG_OPTIONAL);
        }
        // 更新自选界面
        refreshOptionalList(mOptionalList);

        // The list is redrawn with the data already held and the indicators cleared, without
        // waiting for the response.
        hidePullToRefreshView();
    }

    /**
     * Copies quote fields into the items of mOptionalList. Items are matched on type and code, and
     * the first matching quote wins. The name field is overwritten from the quote.
     */
    private void updateOptionalHq(List<QuoteData> stockDataList, boolean isSort) {
        // A null or empty quote list skips the copy, but the re-query and redraw below still run.
        if (stockDataList != null && !stockDataList.isEmpty()) {
            List<OptionalItem> optionalList = null;
            if (isSort) {
                optionalList = mOptionalList;
            } else {
                if (mOptionalAdapter != null) {
                    optionalList = new ArrayList<>(mOptionalAdapter.getData());
                }
            }
            if (optionalList == null || optionalList.isEmpty()) {
                return;
            }

            List<OptionalItem> changeList = new ArrayList<>();
            for (OptionalItem item : mOptionalList) {
                for (QuoteData stockData : stockDataList) {
                    // An item needs the same marketId and code as a quote. Items with no matching
                    // quote keep their old values.
                    if (item.marketId == stockData.type && TextUtils.equals(item.code, stockData.code)) {
                        if (!TextUtils.equals(item.name, stockData.name)) {
                            changeList.add(item);
                        }
                        item.marketId = stockData.type;
                        item.code = stockData.code;
                        item.name = stockData.name;
                        item.category = stockData.category;
                        item.precision = stockData.precision;
                        item.nowPrice = stockData.nowPrice;
                        item.change = stockData.change;
                        item.changeRatio = stockData.changeRatio;
                        item.totalMarketValue = stockData.totalMarketValue;
                        item.suspended = stockData.suspended;
                        item.enabled = stockData.enabled;
                        item.tradeStatus = stockData.tradeStatus;
                        // Stops at the first matching quote, so a later duplicate is ignored.
                        break;
                    }
                }
            }
        }
        // After a full-list response, this queries only the visible rows. That callback passes
        // isSort false, so it does not re-enter this branch.
        if (isSort) {
            startRefreshOptionalHq(false);    // 重新获取一次行情快照
        }
        // 更新自选界面
        if (mOptionalAdapter != null) {
            refreshOptionalList(mOptionalList);
        }
    }

    @Override
    public void hidePullToRefreshView() {
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
        if (mPullToRefreshEmptyView != null) {
            mPullToRefreshEmptyView.onRefreshComplete();
        }
    }

    private void updateOptionalTitleBar() {
        // Any type other than change amount or total value shows the change-ratio title, matching
        // the comparator's fallback.
        if (mValueType == TYPE_CHANGE_AMOUNT) {
            mValueTitle.setText(MarketResource.StringRes.market_optional_change_value);
        } else if (mValueType == TYPE_TOTAL_VALUE) {
            mValueTitle.setText(MarketResource.StringRes.market_optional_total_market_value);
        } else {
            mValueTitle.setText(MarketResource.StringRes.market_optional_change_ratio);
        }
        // NORMAL leaves the drawable null, which clears the sort arrow from the end of the title.
        Drawable d = null;
        if (mValueOrder == ORDER_TYPE_DESC) {
            d = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_descend);
        } else if (mValueOrder == ORDER_TYPE_ASC) {
            d = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_ascend);
        }
        mValueTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);

        Drawable priceDrawable = null;
        if (mPriceOrder == ORDER_TYPE_DESC) {
            priceDrawable = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_descend);
        } else if (mPriceOrder == ORDER_TYPE_ASC) {
            priceDrawable = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_ascend);
        }
        mPriceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDrawable, null);
    }

    private void refreshOptionalList(List<OptionalItem> optionalList) {
        // An empty or null list clears the adapter with null. A non-empty list is reordered in
        // place before display, so mOptionalList itself changes order.
        if (optionalList == null || optionalList.isEmpty()) {
            showEmptyView(true);
            mOptionalAdapter.setData(null, mValueType);
        } else {
            showEmptyView(false);
            Collections.sort(optionalList, new OptionalComparator());
            mOptionalAdapter.setData(optionalList, mValueType);
            // 设置添加按钮位置
            setFooterView(mPullToRefreshRecyclerView);
        }
    }

    private void showEmptyView(boolean show) {
        // Without a root view nothing changes. The stub is inflated on the first call only. After
        // that the stub is no longer in the view tree and the cached field is used.
        if (mRootView != null) {
            if (mPullToRefreshEmptyView == null) {
                ViewStub stub = (ViewStub) mRootView.findViewById(MarketResource.IdRes.empty_view_stub);
                if (stub != null) {
                    View view = stub.inflate();
                    mPullToRefreshEmptyView = (UPPullToRefreshScrollView) view.findViewById(MarketResource.IdRes.empty_refresh_view);
                    // Fill-viewport lets the empty content stretch to the full height, so it can
                    // still be pulled down to refresh.
                    mPullToRefreshEmptyView.getRefreshableView().setFillViewport(true);
                    ImageView image = (ImageView) view.findViewById(MarketResource.IdRes.search_icon);
                    image.setOnClickListener(this);
                    mPullToRefreshEmptyView.setVisibility(View.GONE);
                    setPullToRefreshListener(mPullToRefreshEmptyView);
                }
            }
            // The footer is hidden together with the list and shown again with it.
            if (mOptionalAdapter != null && mOptionalAdapter.getFooterView() != null) {
                if (show) {
                    mOptionalAdapter.getFooterView().setVisibility(View.GONE);
                } else {
                    mOptionalAdapter.getFooterView().setVisibility(View.VISIBLE);
                }
            }
            // The empty view and the list, title bar and divider are shown as alternatives, never
            // both.
            if (show) {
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

    @Override
    public void onItemClick(int position) {
        if (mOptionalAdapter != null) {
            List<OptionalItem> items = mOptionalAdapter.getData();
            if (items != null && !items.isEmpty()) {
                int len = items.size();
                position = Math.min(position, len);
                position = Math.max(position, 0);
                // Only type, code, name and category are passed on, for every row, so the stock list
                // opened from here holds the whole watchlist.
                ArrayList<QuoteData> list = new ArrayList<>(len);
                for (int index = 0; index < len; index++) {
                    QuoteData data = new QuoteData();
                    data.type = items.get(index).marketId;
                    data.code = items.get(index).code;
                    data.name = items.get(index).name;
                    data.category = items.get(index).category;
                    list.add(data);
                }
                MarketNavigator.launchStockList(getContext(), list, position);
            }
        }
    }

    @Override
    public void onValueClick() {
        mValueType++;
        mValueType = mValueType % 3;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    /**
     * Example: mPriceOrder ASC (2) becomes 3 % 3 = 0, NORMAL. Resetting mValueOrder keeps only one
     * column sorted.
     */
    private void onPriceTitleClick() {
        mPriceOrder++;
        mPriceOrder = mPriceOrder % 3;
        mValueOrder = ORDER_TYPE_NORMAL;
        updateOptionalTitleBar();

        startRefreshOptionalHq(true);
    }

    /**
     * Mirrors onPriceTitleClick for the value column, resetting the price order.
     */
    private void onValueTitleClick() {
        mValueOrder++;
        mValueOrder = mValueOrder % 3;
        mPriceOrder = ORDER_TYPE_NORMAL;
        updateOptionalTitleBar();

        startRefreshOptionalHq(true);
    }

    /**
     * Reads the fragment's order and type fields during each compare, so a sort uses the state at
     * the moment it runs.
     */
    private class OptionalComparator implements Comparator<OptionalItem> {

        @Override
        public int compare(OptionalItem o1, OptionalItem o2) {
            return compareItems(o1, o2);
        }

        /**
         * Example: 3.0 against 2.0 gives 1 ascending and -1 descending. If either value is NaN,
         * both tests fail and the pair counts as equal.
         */
        private int compareDoubles (double d1, double d2, boolean ascending) {
            int ret = -1;
            if (d1 > d2) {
                ret = ascending ? 1 : -1;
            } else if (d1 < d2) {
                ret = ascending ? -1 : 1;
            } else {
                ret = 0;
            }
            return ret;
        }

        public int compareItems(OptionalItem item1, OptionalItem item2) {
            // A null item compares equal to anything, so it keeps no defined place.
            if(item1 == null || item2 == null) {
                return 0;
            }
            int result = 0;
            // With both orders NORMAL, items follow their stored position, compared by the native
            // UPUniquePositionJNI. Price order is tested before value order.
            if (mPriceOrder == ORDER_TYPE_NORMAL && mValueOrder == ORDER_TYPE_NORMAL) {
                result = UPUniquePositionJNI.comparePositions(item1.position, item2.position);
            } else if (mPriceOrder == ORDER_TYPE_ASC) {
                result = compareDoubles(item1.nowPrice, item2.nowPrice, true);
            } else if (mPriceOrder == ORDER_TYPE_DESC) {
                result = compareDoubles(item1.nowPrice, item2.nowPrice, false);
            } else if (mValueOrder == ORDER_TYPE_ASC) {
                // The change-amount value column sorts on change and total value on
                // totalMarketValue. Any other value type sorts on changeRatio.
                result = mValueType == TYPE_CHANGE_AMOUNT ? compareDoubles(item1.change, item2.change, true) :
                         mValueType == TYPE_TOTAL_VALUE ? compareDoubles(item1.totalMarketValue, item2.totalMarketValue, true) : compareDoubles(item1.changeRatio, item2.changeRatio, true);
            } else if (mValueOrder == ORDER_TYPE_DESC) {
                result = mValueType == TYPE_CHANGE_AMOUNT ? compareDoubles(item1.change, item2.change, false) :
                         mValueType == TYPE_TOTAL_VALUE ? compareDoubles(item1.totalMarketValue, item2.totalMarketValue, false) : compareDoubles(item1.changeRatio, item2.changeRatio, false);
            }
            return result;
        }
    }
}
