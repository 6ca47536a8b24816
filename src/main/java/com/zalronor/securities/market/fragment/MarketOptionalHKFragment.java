/*
 * Displays the HK watchlist held by the parent MarketOptionalFragment in a pull-to-refresh
 * RecyclerView and updates prices through a RequestManager quote query. startRefreshData() or a
 * pull-down reads the parent's list into refreshOptionalList(). startRefreshOptionalHq() then
 * requests quotes, and its callback passes them to updateOptionalHq(), which writes the values
 * into the items and sorts again. The header clicks change mPriceOrder, mValueOrder and
 * mValueType. OptionalComparator reads these fields when it compares, so every sort follows the
 * current header state. Scrolling cancels the query and it is issued again once the list is idle.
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
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketOptionalHKFragment extends MarketBaseFragment implements Handler.Callback, View.OnClickListener, MarketOptionalAdapter.OnOptionalClickListener {
    /**
     * The tag under which the quote query is registered with mMonitor, so cancel(TAG_OPTIONAL)
     * stops the same query.
     */
    private static final int TAG_OPTIONAL = 0;

    /**
     * Sort states advance by ++ then %3. NORMAL (0) becomes DESC (1), DESC becomes ASC (2), and
     * ASC becomes NORMAL again.
     */
    private static final int ORDER_TYPE_NORMAL = 0;
    private static final int ORDER_TYPE_DESC = 1;
    private static final int ORDER_TYPE_ASC = 2;

    private RequestManager mMonitor;
    private MarketOptionalAdapter mOptionalAdapter;
    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private UPPullToRefreshScrollView mPullToRefreshEmptyView;

    private View mTitleBar;
    private TextView mPriceTitle;
    private TextView mValueTitle;
    private View mDivider;
    /**
     * Selects which figure the value column shows and sorts on: change ratio (0), change amount
     * (1) or total market value (2).
     */
    private int mValueType;
    private int mPriceOrder;
    private int mValueOrder;
    public static final int TYPE_CHANGE = 0;
    public static final int TYPE_CHANGE_AMOUNT = 1;
    public static final int TYPE_TOTAL_VALUE = 2;

    /**
     * This is the same list object the parent returns from getHKOptionalList(), so the in-place
     * sort and quote writes below also change the parent's copy.
     */
    private List<OptionalItem> mOptionalList;

    public MarketOptionalHKFragment() {
        mValueType = TYPE_CHANGE;
        mPriceOrder = ORDER_TYPE_NORMAL;
        mValueOrder = ORDER_TYPE_NORMAL;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptionalAdapter = new MarketOptionalAdapter(getContext());
        mOptionalAdapter.setOnOptionalClickListener(this);
        // Adapter and request manager are created here, before initView attaches the adapter to
        // the RecyclerView.
        mMonitor = new RequestManager(getContext(), 2000);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_optional_hk_fragment;
    }

    @Override
    public void initView(View rootView) {
        mTitleBar = rootView.findViewById(MarketResource.IdRes.title_bar);
        mPriceTitle = (TextView) rootView.findViewById(MarketResource.IdRes.title_price);
        mValueTitle = (TextView) rootView.findViewById(MarketResource.IdRes.title_value);
        mDivider = rootView.findViewById(MarketResource.IdRes.optional_divider);

        mPullToRefreshRecyclerView = (UPPullToRefreshRecyclerView) rootView.findViewById(MarketResource.IdRes.pull_to_refresh_view);
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setAdapter(mOptionalAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests are cancelled while the list moves. When it settles, the query is
                // rebuilt for whatever rows are now on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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
     * The null check inflates the footer only once, although refreshOptionalList calls this on
     * every non-empty refresh. Its add_layout click opens search through onClick.
     */
    private void setFooterView(UPPullToRefreshRecyclerView pullToRefreshRecyclerView) {
        if (mOptionalAdapter.getFooterView() == null) {
            View footerView = LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_optional_foot_add_view, pullToRefreshRecyclerView, false);
            footerView.findViewById(MarketResource.IdRes.add_layout).setOnClickListener(this);
            mOptionalAdapter.setFooterView(footerView);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketResource.StringRes.market_hk_text);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The search icon of the empty view and the footer's add_layout both lead to
        // MarketSearchActivity.
        if (v.getId() == MarketResource.IdRes.title_price) {
            onPriceTitleClick();
        } else if (v.getId() == MarketResource.IdRes.title_value) {
            onValueTitleClick();
        } else if (v.getId() == MarketResource.IdRes.search_icon || v.getId() == MarketResource.IdRes.add_layout) {
            startActivity(new Intent(getContext(), MarketSearchActivity.class));
        }
    }

    @Override
    public void startRefreshData() {
        // getOptionalList runs first so that the adapter holds rows before
        // startRefreshOptionalHq(false) reads its visible window.
        getOptionalList();
        startRefreshOptionalHq(false);
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(TAG_OPTIONAL);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // When offline, the pull indicator is ended right away, since no request will complete it.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), MarketResource.StringRes.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
        } else {
            getOptionalList();
            startRefreshOptionalHq(false);
        }
    }

    /**
     * If the parent is absent nothing changes. A null or empty HK list shows the empty view
     * instead of rows.
     */
    private void getOptionalList() {
        MarketOptionalFragment optionalFragment = (MarketOptionalFragment) getParentFragment();
        if (optionalFragment != null) {
            mOptionalList = optionalFragment.getHKOptionalList();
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
     * When isDataLocal is true the whole mOptionalList is queried; this path follows a header
     * click. When it is false, at most 15 adapter rows are queried, starting at the first visible
     * child. For example, with 50 rows and position 20 on top, rows 20 to 34 are queried. With 40
     * rows and position 30 on top, rows 30 to 39 are queried.
     */
    private void startRefreshOptionalHq(final boolean isDataLocal) {
        List<OptionalItem> list = null;
        if (isDataLocal) {
            list = mOptionalList;
        } else {
            if (mOptionalAdapter != null && mPullToRefreshRecyclerView != null) {
                List<OptionalItem> itemList = mOptionalAdapter.getData();
                if (itemList != null && !itemList.isEmpty()) {
                    list = new ArrayList<>();
                    RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
                    // Only the first 15 rows from the first visible one are refreshed
                    int start = Math.max(0, recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)));
                    int end = Math.min(start + 15, itemList.size());
                    for (int i = start; i < end; i++) {
                        list.add(itemList.get(i));
                    }
                }
            }
        }
        // With nothing to ask for, any earlier query under this tag is cancelled.
        if (list == null || list.isEmpty()) {
            mMonitor.cancel(TAG_OPTIONAL);
        } else {
            RequestParams params = new RequestParams();
            for (int i = 0; i < list.size(); i++) {
                OptionalItem optionalItem = list.get(i);
                // Null items are skipped, so they add no id to the request.
                if (optionalItem != null) {
                    params.addId(optionalItem.marketId, optionalItem.code);
                }
            }
            // The query is issued only while both base-class flags are true. The non-short-circuit
            // & evaluates both sides, but the result is the same as &&.
            if (mIsStarted & mIsActiveState) {
                mMonitor.queryQuote(TAG_OPTIONAL, params, new ResultCallback() {
                    @Override
                    public void onResult(ResponseData responseData) {
                        // The indicator is hidden on every response. A failed response leaves the
                        // items unchanged.
                        hidePullToRefreshView();
                        if (responseData.isSuccess()) {
                            updateOptionalHq(responseData.getQuotes(), isDataLocal);
                        }
                    }
                });
            }
        }

        // The list is sorted and shown straight away with its current values, without waiting for
        // the response, so a header click takes effect immediately.
        refreshOptionalList(mOptionalList);
        hidePullToRefreshView();
    }

    /**
     * itemList only decides whether any work is done. The quote values are always written into
     * mOptionalList.
     */
    private void updateOptionalHq(List<QuoteData> quoteDataList, boolean isDataLocal) {
        if (quoteDataList != null && !quoteDataList.isEmpty()) {
            List<OptionalItem> itemList = null;
            if (isDataLocal) {
                itemList = mOptionalList;
            } else {
                if (mOptionalAdapter != null) {
                    itemList = new ArrayList<>(mOptionalAdapter.getData());
                }
            }

            if (itemList == null || itemList.isEmpty()) {
                return;
            }

            List<OptionalItem> needUploadItemList = new ArrayList<>();
            // Quote values are written into the items of mOptionalList, matched by type and code;
            // only the first matching quote is applied.
            for (OptionalItem optionalItem : mOptionalList) {
                for (QuoteData quoteData : quoteDataList) {
                    if (optionalItem.marketId == quoteData.type && TextUtils.equals(optionalItem.code, quoteData.code)) {
                        if (!TextUtils.equals(optionalItem.name, quoteData.name)) {
                            needUploadItemList.add(optionalItem);
                        }
                        optionalItem.marketId = quoteData.type;
                        optionalItem.code = quoteData.code;
                        optionalItem.name = quoteData.name;
                        optionalItem.category = quoteData.category;
                        optionalItem.precision = quoteData.precision;
                        optionalItem.nowPrice = quoteData.nowPrice;
                        optionalItem.change = quoteData.change;
                        optionalItem.changeRatio = quoteData.changeRatio;
                        optionalItem.totalMarketValue = quoteData.totalMarketValue;
                        optionalItem.suspended = quoteData.suspended;
                        optionalItem.enabled = quoteData.enabled;
                        optionalItem.tradeStatus = quoteData.tradeStatus;
                        break;
                    }
                }
            }
        }

        // After a result for the full list, the visible-row query is started again.
        if (isDataLocal) {
            startRefreshOptionalHq(false);
        }
        // The list is sorted again after new prices arrive, because a price or value sort may now
        // give a different order.
        if (mOptionalAdapter != null) {
            refreshOptionalList(mOptionalList);
        }
    }

    @Override
    public void hidePullToRefreshView() {
        // Either view may still be null: the recycler view before initView, the empty view before
        // its stub is inflated.
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
        if (mPullToRefreshEmptyView != null) {
            mPullToRefreshEmptyView.onRefreshComplete();
        }
    }

    /**
     * The column label follows mValueType, defaulting to change ratio. An order of NORMAL leaves
     * the drawable null, which removes the arrow.
     */
    private void updateOptionalTitleBar() {
        if (mValueType == TYPE_CHANGE_AMOUNT) {
            mValueTitle.setText(MarketResource.StringRes.market_optional_change_value);
        } else if (mValueType == TYPE_TOTAL_VALUE) {
            mValueTitle.setText(MarketResource.StringRes.market_optional_total_market_value);
        } else {
            mValueTitle.setText(MarketResource.StringRes.market_optional_change_ratio);
        }

        Drawable arrowDrawable = null;
        if (mValueOrder == ORDER_TYPE_DESC) {
            arrowDrawable = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_descend);
        } else if (mValueOrder == ORDER_TYPE_ASC) {
            arrowDrawable = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_ascend);
        }
        mValueTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);

        Drawable priceArrowDrawable = null;
        if (mPriceOrder == ORDER_TYPE_DESC) {
            priceArrowDrawable = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_descend);
        } else if (mPriceOrder == ORDER_TYPE_ASC) {
            priceArrowDrawable = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_ascend);
        }
        mPriceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, priceArrowDrawable, null);
    }

    /**
     * The sort happens in place on the given list. The comparator reads the current order fields,
     * so the same list can come out in a different order after a header click.
     */
    private void refreshOptionalList(List<OptionalItem> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            showEmptyView(true);
            mOptionalAdapter.setData(null, mValueType);
        } else {
            showEmptyView(false);
            Collections.sort(itemList, new OptionalComparator());
            mOptionalAdapter.setData(itemList, mValueType);
            setFooterView(mPullToRefreshRecyclerView);
        }
    }

    /**
     * The empty view is inflated from its ViewStub on first use only. The field check stops a
     * second lookup, since the stub is replaced once inflated.
     */
    private void showEmptyView(boolean isEmpty) {
        if (mRootView != null) {
            if (mPullToRefreshEmptyView == null) {
                ViewStub viewStub = (ViewStub) mRootView.findViewById(MarketResource.IdRes.empty_view_stub);
                if (viewStub != null) {
                    View emptyView = viewStub.inflate();
                    mPullToRefreshEmptyView = (UPPullToRefreshScrollView) emptyView.findViewById(MarketResource.IdRes.empty_refresh_view);
                    mPullToRefreshEmptyView.getRefreshableView().setFillViewport(true);
                    ((ImageView) emptyView.findViewById(MarketResource.IdRes.search_icon)).setOnClickListener(this);

                    mPullToRefreshEmptyView.setVisibility(View.GONE);
                    setPullToRefreshListener(mPullToRefreshEmptyView);
                }
            }

            // The add footer is hidden together with the rows when the list is empty.
            if (mOptionalAdapter != null && mOptionalAdapter.getFooterView() != null) {
                if (isEmpty) {
                    mOptionalAdapter.getFooterView().setVisibility(View.GONE);
                } else {
                    mOptionalAdapter.getFooterView().setVisibility(View.VISIBLE);
                }
            }
            // The empty view and the list (title bar, divider and rows) are swapped, so only one
            // of them is visible at a time.
            if (isEmpty) {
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
     * Every adapter row is turned into a QuoteData carrying only identity fields. The stock list
     * then opens at the clicked index, clamped to the range 0 to total. For example, position 12
     * with 10 rows opens at 10.
     */
    @Override
    public void onItemClick(int position) {
        if (mOptionalAdapter != null) {
            List<OptionalItem> itemList = mOptionalAdapter.getData();
            if (itemList != null && !itemList.isEmpty()) {
                int total = itemList.size();
                int curPos = Math.min(position, total);
                curPos = Math.max(curPos, 0);
                ArrayList<QuoteData> quoteDataList = new ArrayList<>(total);
                for (int index = 0; index < total; index++) {
                    QuoteData quoteData = new QuoteData();
                    quoteData.type = itemList.get(index).marketId;
                    quoteData.code = itemList.get(index).code;
                    quoteData.name = itemList.get(index).name;
                    quoteData.category = itemList.get(index).category;
                    quoteDataList.add(quoteData);
                }
                MarketNavigator.launchStockList(getContext(), quoteDataList, curPos);
            }
        }
    }

    /**
     * Cycles the value column 0, 1, 2, 0. For example, TYPE_TOTAL_VALUE (2) becomes TYPE_CHANGE
     * (0). The full list is then sorted again and queried, because a value sort may depend on the
     * newly chosen figure.
     */
    @Override
    public void onValueClick() {
        ++mValueType;
        mValueType %= 3;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    /**
     * The value order is reset so that only one column sorts at a time. The price order then steps
     * from NORMAL to DESC to ASC and back to NORMAL.
     */
    private void onPriceTitleClick() {
        ++mPriceOrder;
        mPriceOrder %= 3;
        mValueOrder = ORDER_TYPE_NORMAL;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    /**
     * The value title works like the price title, but the other way round: the value order
     * advances and the price order is reset.
     */
    private void onValueTitleClick() {
        ++mValueOrder;
        mValueOrder %= 3;
        mPriceOrder = ORDER_TYPE_NORMAL;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    /**
     * This raw Comparator reads the outer fields each time it is called, so it needs no rebuilding
     * when the header state changes.
     */
    private class OptionalComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareItems((OptionalItem) o1, (OptionalItem) o2);
        }

        /**
         * Returns only -1, 0 or 1. Equal values compare as 0, and so do NaN values, because both
         * tests are false for them.
         */
        private int compareDoubles(double d1, double d2, boolean ascending) {
            if (d1 > d2) {
                return ascending ? 1 : -1;
            }
            if (d1 < d2) {
                return ascending ? -1 : 1;
            }
            return 0;
        }

        public int compareItems(OptionalItem leftItem, OptionalItem rightItem) {
            int result = 0;
            // If either item is null the result is 0, so null items keep their relative place.
            if (leftItem != null && rightItem != null) {
                if (mPriceOrder == ORDER_TYPE_NORMAL && mValueOrder == ORDER_TYPE_NORMAL) {
                    // 位置排序
                    result = UPUniquePositionJNI.comparePositions(leftItem.position, rightItem.position);
                } else if (mPriceOrder == ORDER_TYPE_ASC) {
                    // A price order takes precedence over a value order. The click handlers reset
                    // one whenever the other changes, so only one is set.
                    result = compareDoubles(leftItem.nowPrice, rightItem.nowPrice, true);
                } else if (mPriceOrder == ORDER_TYPE_DESC) {
                    result = compareDoubles(leftItem.nowPrice, rightItem.nowPrice, false);
                } else if (mValueOrder == ORDER_TYPE_ASC) {
                    // The value column compared follows mValueType. Any type other than change
                    // amount or total value falls through to change ratio.
                    result = mValueType == TYPE_CHANGE_AMOUNT ? compareDoubles(leftItem.change, rightItem.change, true) :
                            mValueType == TYPE_TOTAL_VALUE ? compareDoubles(leftItem.totalMarketValue, rightItem.totalMarketValue, true) :
                                    compareDoubles(leftItem.changeRatio, rightItem.changeRatio, true);
                } else if (mValueOrder == ORDER_TYPE_DESC) {
                    result = mValueType == TYPE_CHANGE_AMOUNT ? compareDoubles(leftItem.change, rightItem.change, false) :
                            mValueType == TYPE_TOTAL_VALUE ? compareDoubles(leftItem.totalMarketValue, rightItem.totalMarketValue, false) :
                                    compareDoubles(leftItem.changeRatio, rightItem.changeRatio, false);
                }
            }
            return result;
        }
    }
}
