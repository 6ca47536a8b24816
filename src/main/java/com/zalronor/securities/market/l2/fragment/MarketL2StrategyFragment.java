/*
 * Shows a sortable list of L2 strategy rank items for one strategy type and asks the hosting
 * activity to supply the data. initView wires the views and column headers. startRefreshData or a
 * pull-down then calls the activity through OnRefreshListener, and results come back through
 * setDataList. Incoming lists are sorted in place by the current column and direction and handed
 * to the inner adapter, which shares the same list object, so header clicks re-sort that list. The
 * show helpers switch the visibility of the list, empty view, error view and progress bar as a
 * group.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.l2.model.StockRankItem;
import com.zalronor.securities.market.l2.view.MarketL2StrategyItemView;
import com.zalronor.securities.market.util.DoubleUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshListView;
import com.zalronor.securities.base.view.UPHKEmptyView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * L2策略Fragment
 */
public class MarketL2StrategyFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Callback the host activity implements to load data; type is this fragment's mType, and
     * fromUser is true only for a pull-down refresh, false for the initial load and the retry.
     */
    public interface OnRefreshListener {
        void onRefresh(MarketL2StrategyFragment f, int type, boolean fromUser);
    }

    /**
     * Strategy type given at creation; it is reported in refresh callbacks, passed to each row's
     * bind and used to pick the tag count when sorting by status.
     */
    private int mType;
    private String mTitle;
    private ProgressBar mProgressBar;
    private UPHKEmptyView mEmptyView;
    private UPHKEmptyView mErrorView;
    private UPPullToRefreshListView mRefreshRecyclerView;
    private StrategyAdapter mAdapter;
    /**
     * Last non-empty list received; it stays null until a result arrives, which is what makes
     * startRefreshData request only once. The adapter holds this same object, so sorting it in
     * place and calling setItems updates the rows.
     */
    private List<StockRankItem> mDataList;
    private int mSortColumnIndex;//排序列 1:涨幅 2:时间 3:状态
    private int mSortType;//sorttype:降序(2) 升序(1)
    private TextView mSortColumnView;

    /**
     * Stores type and title directly on the new instance; they are read later by getFragmentTitle,
     * getType, row binding and refresh callbacks.
     */
    public static MarketL2StrategyFragment newInstance(int type, String title) {
        MarketL2StrategyFragment f = new MarketL2StrategyFragment();
        f.mType = type;
        f.mTitle = title;
        return f;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_l2_strategy_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    @Override
    public void initView(View view) {
        // Sort column and direction must both be set before the addView calls below, because
        // addView reads them to place the initial arrow: here column 1, descending.
        mSortColumnIndex = 1;
        mProgressBar = (ProgressBar) view.findViewById(MarketResource.IdRes.progress_bar);
        mEmptyView = (UPHKEmptyView) view.findViewById(MarketResource.IdRes.empty_view);
        mErrorView = (UPHKEmptyView) view.findViewById(MarketResource.IdRes.error_view);
        mErrorView.setButtonClickListener(this);
        mRefreshRecyclerView = (UPPullToRefreshListView) view.findViewById(MarketResource.IdRes.recycler_view);
        // With no rows, the list shows mEmptyView instead.
        mRefreshRecyclerView.setEmptyView(mEmptyView);
        ListView listView = mRefreshRecyclerView.getRefreshableView();
        listView.setAdapter(mAdapter = new StrategyAdapter(getContext()));
        listView.setSelector(MarketResource.DrawableRes.up_base_ui_item_selector);
        listView.setOnItemClickListener(mAdapter);
        // Routes pull-down gestures to onPullDownToRefresh.
        setPullToRefreshListener(mRefreshRecyclerView);
        mSortType = 2;
        // Header tags 1, 2 and 3 match the column numbers that sortData and the header click
        // listener understand.
        addView(1, view.findViewById(MarketResource.IdRes.market_l2_strategy_title_rise));
        addView(2, view.findViewById(MarketResource.IdRes.market_l2_strategy_title_time));
        addView(3, view.findViewById(MarketResource.IdRes.market_l2_strategy_title_status));
    }

    @Override
    public void startRefreshData() {
        // Requests data only while nothing has been received, so returning to the fragment keeps
        // the loaded list instead of reloading it.
        if (mDataList == null) {
            callbackToRefresh(false);
        }
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onPullDownToRefresh(final UPPullToRefreshBase refreshView) {
        // Unlike startRefreshData, this always asks for fresh data, flagged as user-initiated.
        callbackToRefresh(true);
    }

    /**
     * Takes a result from the host. A non-empty list replaces the current one, is sorted by the
     * active column and shown. An empty or null list leaves existing rows untouched; only when
     * nothing has loaded yet does it show the empty view on success or the error view on failure.
     * For example, a failed first load shows the error view, while a failed later refresh keeps
     * the old rows.
     */
    public void setDataList(List<StockRankItem> dataList, boolean success) {
        if (dataList != null && !dataList.isEmpty()) {
            mDataList = dataList;
            sortData(mDataList, mSortColumnIndex, mSortType);
            mAdapter.setItems(mDataList);
            showRecycleView();
        } else {
            if (mDataList == null || mDataList.size() == 0) {
                if (success) {
                    showEmptyView();
                } else {
                    showErrorView();
                }
            }
        }
        // Ends the pull-down indicator whichever branch ran.
        if (mRefreshRecyclerView.isRefreshing()) {
            mRefreshRecyclerView.onRefreshComplete();
        }
    }

    /**
     * Tags a header with its column number and makes it clickable; the header matching the current
     * sort column becomes mSortColumnView and gets the direction arrow on its right.
     */
    private void addView(int index, View v) {
        v.setTag(index);
        v.setOnClickListener(mTitleOnClickListener);
        if (index == mSortColumnIndex) {
            mSortColumnView = (TextView) v;
            mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }
    }

    private void showEmptyView() {
        mRefreshRecyclerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mRefreshRecyclerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showRecycleView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRefreshRecyclerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Used when retrying from the error view: the progress bar shows over the list until
     * setDataList switches state.
     */
    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRefreshRecyclerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Clicking the active header flips direction between descending (2) and ascending (1).
     * Clicking another header clears the old arrow and starts the new column descending. Either
     * way the list is re-sorted and the adapter refreshed. Example: with column 1 descending,
     * tapping time gives column 2 descending, and tapping time again gives column 2 ascending.
     */
    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView oldSortColumnView = mSortColumnView;
            TextView newSortColumnView = (TextView) v;
            int oldSortColumnIndex = mSortColumnIndex;
            int newSortColumnIndex = (int) v.getTag();
            int oldSortType = mSortType;
            int newSortType = oldSortType;
            if (oldSortColumnIndex == newSortColumnIndex) {
                newSortType = (oldSortType == 2) ? 1 : 2;
                newSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(newSortType), null);
            } else {
                newSortType = 2;
                oldSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                newSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(newSortType), null);
            }
            mSortType = newSortType;
            mSortColumnView = newSortColumnView;
            mSortColumnIndex = newSortColumnIndex;
            // sortData skips a null list, so a click before any data arrives only changes the
            // header state.
            sortData(mDataList, mSortColumnIndex, mSortType);
            mAdapter.setItems(mDataList);
        }
    };

    /**
     * 2 gives the descending icon, 1 the ascending icon, and any other value the neutral icon.
     */
    private Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return ContextCompat.getDrawable(getContext(), MarketResource.DrawableRes.market_icon_sort_descend);
        } else if(sortType == 1) {
            return ContextCompat.getDrawable(getContext(), MarketResource.DrawableRes.market_icon_sort_ascend);
        } else {
            return ContextCompat.getDrawable(getContext(), MarketResource.DrawableRes.market_icon_sort_none);
        }
    }

    /**
     * Adapts the shared list to rows and opens the tapped stock; an item click uses the position
     * directly as an index into items.
     */
    private class StrategyAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private List<StockRankItem> items;
        private LayoutInflater inflater;

        private StrategyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setItems(List<StockRankItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Null items, before the first setItems, show as zero rows.
            return (items != null) ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses recycled rows; the inflated layout's root must be a MarketL2StrategyItemView
            // for the cast below.
            if (view == null) {
                view = inflater.inflate(MarketResource.LayoutRes.market_l2_strategy_item_view, parent, false);
            }
            ((MarketL2StrategyItemView) view).bind(mType, items.get(position));
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            StockRankItem rankItem = items.get(position);
            // Null entries are ignored instead of opening a stock page.
            if (rankItem != null) {
                DeepLinkRouter.openStock(getContext(), rankItem.market, rankItem.code);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the error view's retry button is handled here. The error view is shown only while
        // nothing has loaded, so mDataList is null and startRefreshData issues a new request.
        if (v.getId() == MarketResource.IdRes.error_view) {
            showLoadingView();
            startRefreshData();
        }
    }

    /**
     * Sorts the list in place. Column 1 compares change ratio, 2 compares time with its own
     * compareTo, 3 compares the tag count for this fragment's type, and any other column leaves
     * every pair equal. Sort type 1 keeps ascending order; any other value negates the result for
     * descending. Does nothing on null.
     */
    public void sortData(List<StockRankItem> list, final int columnIndex, final int sortType) {
        if (list != null) {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareItems((StockRankItem) lhs, (StockRankItem) rhs);
                }

                public int compareItems(StockRankItem lhs, StockRankItem rhs) {
                    int value = 0;
                    if (columnIndex == 1) {
                        value = DoubleUtil.compareDoubles(lhs.changeRatio, rhs.changeRatio);
                    } else if(columnIndex == 2) {
                        value = lhs.time.compareTo(rhs.time);
                    } else if (columnIndex == 3) {
                        value = DoubleUtil.compareLongs(lhs.getTagCount(mType), rhs.getTagCount(mType));
                    }
                    return (sortType == 1) ? value : -value;
                }
            });
        }
    }

    /**
     * Reaches the activity only if it is attached and implements OnRefreshListener; otherwise no
     * request is made and the view stays in its current state.
     */
    private void callbackToRefresh(boolean fromUser) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnRefreshListener) {
            ((OnRefreshListener) activity).onRefresh(this, mType, fromUser);
        }
    }
}
