/*
 * Shows the user's full watch list of securities in a pull-to-refresh list, keeps live quotes on
 * it and lets the user sort it by price or by one of three value columns. Watch-list changes
 * arrive through onOptionalDataChange, which replaces mAllOptionalList and asks for quotes on
 * every entry. updateOptionalHq writes quotes into the list; with the full-list flag it then
 * re-queries only the rows currently on screen, a window that is also re-queried whenever
 * scrolling stops. Each refresh sorts mAllOptionalList in place with ItemComparator, which reads
 * the shared order and value-type fields. It then pushes the list to the adapter, splits it per
 * market for the parent fragment and broadcasts the sort status.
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
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.user.sdk.db.OptionalDao;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.optional.MyStockManager;
import com.zalronor.securities.user.sdk.optional.callback.OptionalDataChangeListener;
import com.zalronor.securities.user.sdk.optional.callback.OptionalDataLoadCallback;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.base.network.NetworkUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.base.ui.widget.UPAlertDialog;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers title and footer clicks, row clicks from the adapter, and watch-list change callbacks
 * from MyStockManager; handleMessage is a no-op.
 */
public class MarketOptionalAllFragment extends MarketBaseFragment implements Handler.Callback, View.OnClickListener,
        MarketOptionalAdapter.OnOptionalClickListener, OptionalDataChangeListener {
    /**
     * Local broadcast action received here; it drops any active sort and returns to the user's own
     * ordering.
     */
    public static final String ACTION_OPTION_CANCEL_SORTED      = "ACTION_OPTION_CANCEL_SORTED";

    /**
     * Local broadcast action sent by broadcastStatus each time the list is refreshed or a sort
     * title is clicked, carrying a STATUS_* value under STATUS_KEY.
     */
    public static final String ACTION_OPTION_IS_SORTED          = "ACTION_OPTION_IS_SORTED";

    public static final String STATUS_KEY                       = "status_key";
    /**
     * STATUS_NO_OPTIONAL means the list is empty, STATUS_EDIT means no sort is active,
     * STATUS_RESTORE_ORDER means a price or value sort is active.
     */
    public static final int STATUS_NO_OPTIONAL                  = 0;
    public static final int STATUS_EDIT                         = 1;
    public static final int STATUS_RESTORE_ORDER                = 2;

    /**
     * Each sort title cycles 0, 1, 2 on click, so the first click sorts descending, the second
     * ascending and the third restores the user's ordering.
     */
    private static final int ORDER_TYPE_NORMAL                  = 0;
    private static final int ORDER_TYPE_DESC                    = 1;
    private static final int ORDER_TYPE_ASC                     = 2;

    /**
     * Tag for every quote query made through mMonitor, so a single cancel(TAG_OPTIONAL) stops all
     * of them; showEmptyView also compares mStockType against it.
     */
    private static final int TAG_OPTIONAL                       = 0;
    /**
     * Largest number of rows, counted from the first visible one, whose quotes are asked for by a
     * window refresh.
     */
    public static final int REQUEST_COUNT                       = 15;

    /**
     * Value column modes, cycled by onValueClick: change ratio, change amount, total market value.
     */
    public static final int TYPE_CHANGE                         = 0;
    public static final int TYPE_CHANGE_AMOUNT                  = 1;
    public static final int TYPE_TOTAL_VALUE                    = 2;

    private View mTitleBar;
    private View mDivider;
    private TextView mPriceTitle;
    private TextView mValueTitle;
    /**
     * Inflated lazily from a ViewStub by showEmptyView, so it stays null until the list has been
     * refreshed once.
     */
    private UPPullToRefreshScrollView mPullToRefreshEmptyView;
    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;

    private MarketOptionalAdapter mOptionalAdapter;
    private RequestManager mMonitor;
    private int mStockType;

    /**
     * The whole watch list; refreshOptionalList sorts it in place and hands the same list to the
     * adapter, and both quote handlers overwrite fields on its items.
     */
    private List<OptionalItem> mAllOptionalList;
    /**
     * Chooses both the value column's title and the field that a value sort compares.
     */
    private int mValueType = TYPE_CHANGE;
    /**
     * Only one of the two orders is non-normal at a time, because each title click resets the
     * other one.
     */
    private int mPriceOrder = ORDER_TYPE_NORMAL;
    private int mValueOrder = ORDER_TYPE_NORMAL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptionalAdapter = new MarketOptionalAdapter(getContext());
        mOptionalAdapter.setOnOptionalClickListener(this);
        // All quote queries go through this manager under TAG_OPTIONAL.
        mMonitor = new RequestManager(getContext(), 2000);
        // Listens for sort cancellation for the fragment's whole life; onDestroy unregisters it.
        registerLocalReceiver(getContext(), ACTION_OPTION_CANCEL_SORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so the merge dialog can appear again each time the fragment
        // comes back to the front.
        checkOptionalMarge();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with onDetach, so onOptionalDataChange only fires while the fragment is attached.
        MyStockManager.registerCallback(getContext(), this);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        MyStockManager.unregisterCallback(getContext(), this);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_optional_all_fragment;
    }

    @Override
    public void initView(View view) {
        mTitleBar = view.findViewById(MarketResource.IdRes.title_bar);

        View titleLayout = view.findViewById(MarketResource.IdRes.title_type_layout);
        mPriceTitle = (TextView) view.findViewById(MarketResource.IdRes.title_price);
        mValueTitle = (TextView) view.findViewById(MarketResource.IdRes.title_value);

        mDivider = view.findViewById(MarketResource.IdRes.optional_divider);

        mPullToRefreshRecyclerView = (UPPullToRefreshRecyclerView) view.findViewById(MarketResource.IdRes.pull_to_refresh_view);
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setAdapter(mOptionalAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        // Quotes are polled only while the list is still: scrolling cancels the query, and an idle
        // state re-requests the rows now on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startRefreshOptionalHq(false);
                } else {
                    stopRefreshData();
                }
            }
        });
        titleLayout.setOnClickListener(this);
        mPriceTitle.setOnClickListener(this);
        mValueTitle.setOnClickListener(this);
        // The same listener is also attached to the empty view once it is inflated, so pulling
        // down works in both states.
        setPullToRefreshListener(mPullToRefreshRecyclerView); // 设置刷新监听
    }

    /**设置底部view*/
    private void setFooterView(UPPullToRefreshRecyclerView refreshableView) {
        // Adds the footer once; the footer's add_layout opens search through onClick.
        if (mOptionalAdapter.getFooterView() == null && getContext() != null) {
            View footView = LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_optional_foot_add_view, refreshableView, false);
            footView.findViewById(MarketResource.IdRes.add_layout).setOnClickListener(this);
            mOptionalAdapter.setFooterView(footView);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketResource.StringRes.market_stock_category_all);
    }

    @Override
    public void startRefreshData() {
        startRefreshOptionalHq(false);
    }

    @Override
    public void stopRefreshData() {
        // Cancels every query under TAG_OPTIONAL, which covers both full-list and window requests.
        mMonitor.cancel(TAG_OPTIONAL);
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        // Cancels sorting when another component sends ACTION_OPTION_CANCEL_SORTED.
        if (ACTION_OPTION_CANCEL_SORTED.equals(intent.getAction())) {
            cancelOrder();
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase upPullToRefreshBase) {
        // When online, asks MyStockManager to resync; the spinner is closed by
        // hidePullToRefreshView, which onOptionalDataChange calls when the new list arrives.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // 同步自选股
            MyStockManager.refreshStocks(getContext(), false);
        } else {
            Toast.makeText(getContext(), MarketResource.StringRes.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            // With no network nothing will call onOptionalDataChange, so the spinner is closed
            // here straight away.
            upPullToRefreshBase.onRefreshComplete();
        }
    }

    /** 判断是否需要合并数据*/
    private void checkOptionalMarge() {
        // Each time the query returns items and the fragment still has a context, the user must
        // choose between saving those items or saving null.
        MyStockManager.queryStocks(getContext(), new OptionalDataLoadCallback() {
            @Override
            public void onDataLoaded(final List<OptionalItem> items) {
                // 合并自选股
                if (getContext() != null) {
                    UPAlertDialog alertDialog = new UPAlertDialog(getContext());
                    // Not cancelable, so the dialog closes only through one of its two buttons and
                    // one of the two saves always runs.
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(getString(MarketResource.StringRes.market_optional_merge_tips));
                    alertDialog.setConfirmButton(getString(MarketResource.StringRes.market_optional_save), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Saves the items the query returned.
                            MyStockManager.saveStocks(getContext(), items);
                        }
                    });
                    alertDialog.setCancelButton(getString(MarketResource.StringRes.market_optional_give_up), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Saves null instead of the returned items when the user gives them
                            // up.
                            MyStockManager.saveStocks(getContext(), null);
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    /**请求行情数据：isSort 为 true 时请求全部自选股，
     * 否则只请求已排序列表中从第一个可见条目起的至多 REQUEST_COUNT 条*/
    private void startRefreshOptionalHq(boolean isSort) {
        // The full-list request is used after list changes and sort changes; the window request is
        // used for scrolling and periodic refresh.
        List<OptionalItem> items = null;
        if (isSort) {
            items = mAllOptionalList;
        } else {
            if (mOptionalAdapter != null && mPullToRefreshRecyclerView != null) {
                List<OptionalItem> rankList = mOptionalAdapter.getData(); //已经排序的数据
                if (rankList != null && !rankList.isEmpty()) {
                    items = new ArrayList<>();
                    // The window starts at the first visible row's position, clamped to at least
                    // 0, and stops after REQUEST_COUNT rows or at the list's end. For example,
                    // with the first visible row at 20, a 30-row list asks for rows 20 to 29 and a
                    // 50-row list asks for rows 20 to 34.
                    RecyclerView refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
                    // 获得屏幕上可见Item的第一个条目位置
                    int first = Math.max(0, refreshableView.getChildLayoutPosition(refreshableView.getChildAt(0)));
                    // 请求范围的结束位置
                    int last = Math.min(first + REQUEST_COUNT, rankList.size());
                    for (int i = first; i < last; i++) {
                        items.add(rankList.get(i)); //此时的rankList已经是经过排序的数据
                    }
                }
            }
        }
        // Null entries are skipped; if nothing is left to ask for, any running query is cancelled
        // instead.
        if (items != null && !items.isEmpty()) {
            RequestParams params = new RequestParams();
            for (int i = 0; i < items.size(); i++) {
                OptionalItem item = items.get(i);
                if (item != null) {
                    params.addId(item.marketId, item.code);
                }
            }
            // Base-class flags: with the fragment not started or not active, no query is sent, but
            // the list below is still sorted and redrawn.
            if (mIsStarted && mIsActiveState) {
                mMonitor.queryQuote(TAG_OPTIONAL, params, new ResultCallback() {
                    @Override
                    public void onResult(ResponseData responseData) {
                        if (responseData.isSuccess()) {
                            // Failed responses are ignored, so the list keeps its last quotes;
                            // isSort is passed through so the handler knows which kind of request
                            // answered.
                            updateOptionalHq(responseData.getQuotes(), isSort);
                        }
                    }
                });
            }
        } else {
            mMonitor.cancel(TAG_OPTIONAL);
        }
        // Runs on every call, so a sort-order change resorts and redraws the list at once, before
        // any quote arrives.
        refreshOptionalList();
        refreshMarketTabData();
    }

    /** 更新自选股行情数据*/
    private void updateOptionalHq(List<QuoteData> quotes, boolean isSort) {
        // Empty or null quotes skip the update, but the list and tab data are still redrawn below.
        if (quotes != null && !quotes.isEmpty()) {
            List<OptionalItem> items = null; //如果无序则数据列表的数据取自Adapter里面的数据，有序则取自mAllOptionalList里面的数据
            if (isSort) {
                items = mAllOptionalList;
            } else {
                if (mOptionalAdapter != null) {
                    items = new ArrayList<>(mOptionalAdapter.getData());
                }
            }
            // items only decides whether to go on; the copy loop below always walks
            // mAllOptionalList.
            if (items == null || items.isEmpty()) {
                return;
            }
            List<OptionalItem> changedList = new ArrayList<>();
            // Matches each item to a quote by market id and code, copies that quote's fields into
            // the item, and stops at the first match. Items with no quote keep their old values.
            for (OptionalItem item : mAllOptionalList) {
                for (QuoteData quote : quotes) {
                    if (item.marketId == quote.type && TextUtils.equals(item.code, quote.code)) {
                        // Items whose stored name differs from the quote's name are collected so
                        // the new names can be written to the database.
                        if (!TextUtils.equals(item.name, quote.name)) {
                            changedList.add(item);
                        }
                        item.marketId = quote.type;
                        item.code = quote.code;
                        item.name = quote.name;
                        item.category = quote.category;
                        item.precision = quote.precision;
                        item.nowPrice = quote.nowPrice;
                        item.change = quote.change;
                        item.changeRatio = quote.changeRatio;
                        item.totalMarketValue = quote.totalMarketValue;
                        item.turnoverRate = quote.turnoverRate;
                        item.volume = quote.volume;
                        item.amount = quote.turnover;
                        break;
                    }
                }
            }
            // After a full-list answer, a window request follows for the rows now on screen in the
            // new order.
            if (isSort) {
                startRefreshOptionalHq(false);
            }
            // Only renamed items are saved through OptionalDao.
            if (!changedList.isEmpty()) {
                OptionalDao dao = OptionalDao.getInstance(getContext());
                dao.updateItems(changedList);
            }
        }
        // Redraws the list and tab data even when no quotes were applied.
        refreshOptionalList();
        refreshMarketTabData();
    }

    /**取消排序*/
    private void cancelOrder() {
        // Resets both orders so ItemComparator falls back to the user's ordering.
        mPriceOrder = ORDER_TYPE_NORMAL;
        mValueOrder = ORDER_TYPE_NORMAL;
        updateOptionalTitleBar();
        // Asks for quotes on the whole list, which also resorts and redraws it.
        startRefreshOptionalHq(true);
    }

    @Override
    public void onClick(View v) {
        // Price and value titles change the sort order; the search icon and the footer's add
        // button open MarketSearchActivity.
        if (v.getId() == MarketResource.IdRes.title_price) {
            onPriceTitleClick(); //点击自选股行情数据标题进行排序（先降序后升序）
        } else if (v.getId() == MarketResource.IdRes.title_value) {
            onValueTitleClick(); //点击涨跌标题进行排序（先降序后升序）
        } else if (v.getId() == MarketResource.IdRes.search_icon || v.getId() == MarketResource.IdRes.add_layout) {
            Intent intent = new Intent(getContext(), MarketSearchActivity.class);
            startActivity(intent); //点击搜索图标或添加按钮进入搜索页
        }
    }

    @Override
    public void onOptionalDataChange(List<OptionalItem> optionals) {
        // Before replacing the list, quote fields are copied from each old item into the new item
        // with the same market id and code. The incoming entries therefore show their last known
        // quote until the full request below answers. Entries with no match keep whatever values
        // they came with.
        if (mAllOptionalList != null && !mAllOptionalList.isEmpty() && optionals != null && !optionals.isEmpty()) {
            for (int i = 0; i < optionals.size(); i++) {
                OptionalItem item = optionals.get(i);
                for (int j = 0; j < mAllOptionalList.size(); j++) {
                    OptionalItem item1 = mAllOptionalList.get(j);
                    if (item.marketId == item1.marketId && TextUtils.equals(item.code, item1.code)) {
                        item.marketId = item1.marketId;
                        item.code = item1.code;
                        item.name = item1.name;
                        item.category = item1.category;
                        item.precision = item1.precision;
                        item.nowPrice = item1.nowPrice;
                        item.change = item1.change;
                        item.changeRatio = item1.changeRatio;
                        item.totalMarketValue = item1.totalMarketValue;
                        item.turnoverRate = item1.turnoverRate;
                        item.volume = item1.volume;
                        item.amount = item1.amount;
                        break;
                    }
                }
            }
        }
        // From here the incoming list is owned by this fragment and will be sorted in place.
        mAllOptionalList = optionals;
        refreshOptionalList(); //刷新自选股列表
        refreshMarketTabData(); //刷新头的主类别的数据
        // Asks for quotes on every entry, so the whole list, including rows off screen, gets fresh
        // prices for sorting.
        startRefreshOptionalHq(true);//请求全部自选股的行情
        hidePullToRefreshView(); //隐藏下拉刷新动画
    }
    /**隐藏下拉刷新动画*/
    @Override
    public void hidePullToRefreshView() {
        // Either view may still be null, because the empty view is only inflated when needed.
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
        if (mPullToRefreshEmptyView != null) {
            mPullToRefreshEmptyView.onRefreshComplete();
        }
    }

    /**更新自选股标题行情条*/
    private void updateOptionalTitleBar() {
        if (mValueTitle != null) {
            if (mValueType == TYPE_CHANGE_AMOUNT) {
                mValueTitle.setText(MarketResource.StringRes.market_optional_change_value);
            } else if (mValueType == TYPE_TOTAL_VALUE) {
                mValueTitle.setText(MarketResource.StringRes.market_optional_total_market_value);
            } else {
                mValueTitle.setText(MarketResource.StringRes.market_optional_change_ratio);
            }
            Drawable drawable = null;
            // Shows an arrow for a descending or ascending value sort; a null drawable clears the
            // icon when no sort is active.
            if (mValueOrder == ORDER_TYPE_DESC) {
                drawable = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_descend);
            } else if (mValueOrder == ORDER_TYPE_ASC) {
                drawable = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_ascend);
            }
            mValueTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        }
        if (mPriceTitle != null) {
            Drawable priceDrawable = null;
            if (mPriceOrder == ORDER_TYPE_DESC) {
                priceDrawable = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_descend);
            } else if (mPriceOrder == ORDER_TYPE_ASC) {
                priceDrawable = getResources().getDrawable(MarketResource.DrawableRes.market_icon_sort_ascend);
            }
            mPriceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDrawable, null);

        }
    }

    /**刷新自选股列表*/
    private void refreshOptionalList() {
        // An empty or null list shows the empty view and clears the adapter.
        if (mAllOptionalList == null || mAllOptionalList.isEmpty()) {
            showEmptyView(true);
            mOptionalAdapter.setData(null, mValueType);
        } else {
            showEmptyView(false);
            // Sorts the shared list in place with the current order and value type, then gives
            // that same list to the adapter.
            Collections.sort(mAllOptionalList, new ItemComparator());
            mOptionalAdapter.setData(mAllOptionalList, mValueType);
            setFooterView(mPullToRefreshRecyclerView);
        }
        // Sends the sort status after every list refresh.
        broadcastStatus();
    }

    /**刷新头的主类别的数据*/
    private void refreshMarketTabData() {
        // Splits the list into Hong Kong, A-share and overseas-commodity lists for the parent
        // fragment; items that match none of the three go into no list.
        MarketOptionalFragment fragment = ((MarketOptionalFragment) getParentFragment());
        if (fragment != null) {
            List<OptionalItem> hkList = new ArrayList<>();
            List<OptionalItem> AList = new ArrayList<>();
            List<OptionalItem> hwList = new ArrayList<>();
            if (mAllOptionalList != null && !mAllOptionalList.isEmpty()) {
                for (OptionalItem item : mAllOptionalList) {
                    // Each list is re-sorted after each addition, so all three follow the same
                    // order as the main list.
                    if (MarketDisplayUtil.isHongKongMarket(item.marketId)) {
                        hkList.add(item);
                        Collections.sort(hkList, new ItemComparator());
                    } else if (MarketDisplayUtil.isAShareMarket(item.marketId)) {
                        AList.add(item);
                        Collections.sort(AList, new ItemComparator());
                    } else if (MarketDisplayUtil.isOverseasCommodity(item.marketId)) {
                        hwList.add(item);
                        Collections.sort(hwList, new ItemComparator());
                    }
                }
            }
            // The parent always gets three lists, which are empty when the watch list is empty or
            // null.
            fragment.setHKOptionalList(hkList);
            fragment.setHSOptionalList(AList);
            fragment.setUSOptionalList(hwList);
        }
    }

    /**设置显示空界面和非空界面*/
    private void showEmptyView(boolean isEmpty) {
        if (mRootView != null) {
            // A ViewStub can be inflated only once, so the inflated empty view is kept in the
            // field and this block runs only while it is null.
            if (mPullToRefreshEmptyView == null) {
                ViewStub emptyViewStub = (ViewStub) mRootView.findViewById(MarketResource.IdRes.empty_view_stub);
                if (emptyViewStub != null) {
                    View emptyView = emptyViewStub.inflate();
                    mPullToRefreshEmptyView = (UPPullToRefreshScrollView) emptyView.findViewById(MarketResource.IdRes.empty_refresh_view);
                    mPullToRefreshEmptyView.getRefreshableView().setFillViewport(true);
                    ImageView searchIcon = (ImageView) emptyView.findViewById(MarketResource.IdRes.search_icon);
                    searchIcon.setOnClickListener(this);
                    mPullToRefreshEmptyView.setVisibility(View.GONE);
                    setPullToRefreshListener(mPullToRefreshEmptyView); // 设置刷新监听
                }
            }

            // The footer's add button is hidden together with the empty list, so it only shows
            // beneath real rows.
            if(mOptionalAdapter != null && mOptionalAdapter.getFooterView() != null) {
                if (isEmpty) {
                    mOptionalAdapter.getFooterView().setVisibility(View.GONE);
                } else {
                    mOptionalAdapter.getFooterView().setVisibility(View.VISIBLE);
                }
            }

            // The empty layout replaces the title bar, divider and list only when the list is
            // empty and mStockType equals TAG_OPTIONAL; otherwise the list side is shown.
            if (isEmpty && mStockType == TAG_OPTIONAL) {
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
                int size = items.size();
                // Clamps the clicked position to the range 0 to size; for example, with 5 rows a
                // position of 7 becomes 5 and -1 becomes 0.
                position = Math.max(Math.min(position, size), 0);
                // Builds a quote for every row in display order with only its market id, code,
                // name and category, so the next screen can move between all of them.
                ArrayList<QuoteData> quotes = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    QuoteData quote = new QuoteData();
                    quote.type = items.get(i).marketId;
                    quote.code = items.get(i).code;
                    quote.name = items.get(i).name;
                    quote.category = items.get(i).category;
                    quotes.add(quote);
                }
                MarketNavigator.launchStockList(getContext(), quotes, position);
            }
        }
    }

    @Override
    public void onValueClick() {
        // Cycles the value column 0, 1, 2, 0; a full-list quote request follows, which also
        // resorts the list if a value sort is active.
        mValueType = (mValueType + 1) % 3;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);//点击涨幅时进行刷新
    }
    /**点击自选股标题行情价格数据进行排序（先降序后升序）*/
    private void onPriceTitleClick() {
        // Cycles the price order 0, 1, 2; a price sort has precedence in ItemComparator, so the
        // value order is reset.
        mPriceOrder = (mPriceOrder + 1) % 3; //点击标题时标记为数字0-1-2
        // Resetting here keeps the broadcast status and title icons in line with the single active
        // sort.
        mValueOrder = ORDER_TYPE_NORMAL;
        broadcastStatus();
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }
    /**点击自选股行情涨幅，进行排序（先降序后升序）*/
    private void onValueTitleClick() {
        mValueOrder = (mValueOrder + 1) % 3;
        mPriceOrder = ORDER_TYPE_NORMAL;
        broadcastStatus();
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    /**广播排序的状态*/
    private void broadcastStatus() {
        // Derives the status from the list and the two orders: empty gives 0, no active sort gives
        // 1, any active sort gives 2.
        int status = STATUS_NO_OPTIONAL;
        if (mAllOptionalList != null && !mAllOptionalList.isEmpty()) {
            status = (mPriceOrder == ORDER_TYPE_NORMAL && mValueOrder == ORDER_TYPE_NORMAL) ? STATUS_EDIT : STATUS_RESTORE_ORDER;
        }
        // Sent as a local broadcast, so it reaches only receivers registered with the same local
        // mechanism.
        Intent intent = new Intent(ACTION_OPTION_IS_SORTED);
        intent.putExtra(STATUS_KEY, status);
        sendLocalBroadcast(getContext(), intent);
    }

    /**自选股排序的内部类*/
    private class ItemComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Sorts OptionalItem entries through compareItems, which reads the fragment's current
            // order and value-type fields at the moment of each comparison.
            return compareItems((OptionalItem) o1, (OptionalItem) o2);
        }

        /**比较大小*/
        private int compareDoubles(double d1, double d2, boolean isSameSign) {
            // With isSameSign true, the result follows the natural order and gives an ascending
            // sort; with false, it is reversed and gives a descending sort. For example, d1 = 3
            // and d2 = 5 return -1 when true and 1 when false. Equal values, or a NaN on either
            // side, return 0.
            int result = 0;
            if (d1 > d2) {
                result = isSameSign ? 1 : -1;
            } else if (d1 < d2) {
                result = isSameSign ? -1 : 1;
            }
            return result;
        }

        /**按自选顺序，或按价格、涨幅、涨跌额、总市值进行排序*/
        public int compareItems(OptionalItem item1, OptionalItem item2) {
            int result = 0;
            if (item1 != null && item2 != null) {
                // With no active sort, entries follow their stored position through the native
                // comparePositions; if either item is null, the result is 0 and the pair keeps its
                // order.
                if (mPriceOrder == ORDER_TYPE_NORMAL && mValueOrder == ORDER_TYPE_NORMAL) {
                    result = UPUniquePositionJNI.comparePositions(item1.position, item2.position);
                } else if (mPriceOrder == ORDER_TYPE_ASC) {
                    result = compareDoubles(item1.nowPrice, item2.nowPrice, true);
                } else if (mPriceOrder == ORDER_TYPE_DESC) {
                    result = compareDoubles(item1.nowPrice, item2.nowPrice, false);
                } else if (mValueOrder == ORDER_TYPE_ASC) {
                    if (mValueType == TYPE_CHANGE_AMOUNT) {
                        result = compareDoubles(item1.change, item2.change, true);
                    } else if (mValueType == TYPE_TOTAL_VALUE) {
                        result = compareDoubles(item1.totalMarketValue, item2.totalMarketValue, true);
                    } else {
                        result = compareDoubles(item1.changeRatio, item2.changeRatio, true);
                    }
                } else if (mValueOrder == ORDER_TYPE_DESC) {
                    if (mValueType == TYPE_CHANGE_AMOUNT) {
                        result = compareDoubles(item1.change, item2.change, false);
                    } else if (mValueType == TYPE_TOTAL_VALUE) {
                        result = compareDoubles(item1.totalMarketValue, item2.totalMarketValue, false);
                    } else {
                        result = compareDoubles(item1.changeRatio, item2.changeRatio, false);
                    }
                }
            }
            return result;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message, so none is consumed here.
        return false;
    }

}
