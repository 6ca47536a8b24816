/*
 * Base fragment for a sortable list of stock rows, with a fixed first column showing name and code
 * and further columns built from titles the subclass supplies. initView must run first, because it
 * reads the titles and the initial sort column and builds the header row; the callbacks that
 * create and bind rows depend on those titles. Subclasses fetch data, often through
 * requestStockHq, and pass the result to setDataList, which sorts it by the current column and
 * direction and switches between the list, empty and error states. Tapping a header after the
 * first re-sorts the same stored list in place.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.FixedColumnAdapter;
import com.zalronor.securities.market.l2.model.BaseStock;
import com.zalronor.securities.market.view.MarketFixedColumnView;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MarketL2BaseFragment<T> extends MarketBaseFragment implements View.OnClickListener,
        FixedColumnAdapter.ItemViewCallback<T>, MarketFixedColumnView.ItemClickListener<T> {

    private ProgressBar mProgressBar;
    /**
     * mEmptyView appears when no rows exist and hasNet was true; mErrorView appears when hasNet
     * was false, and its button reaches onClick to reload.
     */
    private UPHKEmptyView mEmptyView, mErrorView;
    private MarketFixedColumnView<T> mListView;

    private String[] mListTitles;
    private int mSortColumnIndex;   // 排序列索引。
    /**
     * Holds 1 for ascending or 2 for descending, the same codes sortData and getSortDrawable take;
     * any other value draws no arrow.
     */
    private int mSortType;  // 排序类型。
    /**
     * Header of the currently sorted column; the click handler clears its arrow when another
     * column is chosen.
     */
    private TextView mSortColumnView;   // 排序列的TextView
    /**
     * Last non-empty list given to setDataList; header clicks sort this same list in place, and a
     * later empty or null result does not replace it.
     */
    private List<T> mDataList;
    boolean mIsRequesting;

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_l2_common_fragment;
    }

    @Override
    public void initView(View root) {
        // The sort state must be set before initColumnTitleView, which draws the arrow on the
        // header whose index equals mSortColumnIndex.
        mSortColumnIndex = getSortColumnIndex();
        mSortType = 2;  // 默认逆序。

        mProgressBar = root.findViewById(MarketResource.IdRes.progress_bar);
        mEmptyView = root.findViewById(MarketResource.IdRes.empty_view);
        mErrorView = root.findViewById(MarketResource.IdRes.error_view);
        mErrorView.setButtonClickListener(this);
        mListView = root.findViewById(MarketResource.IdRes.list_view);
        mListView.setListeners(this, this);
        mListView.getRefreshView().setOnRefreshListener(this);
        mListView.getRefreshView().setEmptyView(mEmptyView);

        // Titles are read once. Their count fixes the number of columns, and each title from index
        // 1 on also tags its row cell, so a later change to the returned array is not picked up.
        mListTitles = getListTitles();
        initColumnTitleView();
    }

    /**
     * 获取列标题的数组。
     * @return 列标题数组。
     */
    public abstract String[] getListTitles();

    /**
     * 获取指定列的LayoutParams。
     * @param columnIndex 列索引。
     */
    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex);

    /**
     * 获取文本颜色。
     * @param context Context对象。
     * @param column 列索引。
     * @return 颜色值。
     */
    public abstract int getTextColor(Context context, int column);

    /**
     * 排序数据。
     * @param list 需要排序的数据。
     * @param index 字段索引。
     * @param sortType 排序方式：1正序，2逆序。
     */
    public abstract void sortData(List<T> list, int index, int sortType);

    /**
     * 获取初始排序的列索引。
     */
    public abstract int getSortColumnIndex();

    /**
     * Only headers from index 1 on get this listener. Tapping the sorted column flips 2 to 1 or 1
     * to 2; tapping another resets to 2 (descending) and moves the arrow. Either way mDataList is
     * then sorted in place and passed to the list again.
     */
    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView oldTextView = mSortColumnView;
            TextView currTextView = (TextView) v;
            int oldIndex = mSortColumnIndex;
            // The tag is the Integer column index set in initColumnTitleView.
            int currIndex = (int) v.getTag();
            int oldSortType = mSortType;
            if(oldIndex == currIndex) {
                mSortType = (oldSortType == 2 ? 1 : 2);
                currTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            } else {
                mSortType = 2;
                oldTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                currTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            }
            mSortColumnView = currTextView;
            mSortColumnIndex = currIndex;
            // Because the sort changes mDataList itself, the new order persists, and later
            // setDataList calls sort their list by this column and direction.
            sortData(mDataList, mSortColumnIndex, mSortType);
            mListView.setData(mDataList);
        }
    };

    /**
     * Builds one header TextView per title. Index 0 is left-aligned with padding and takes no
     * clicks, so tapping can never choose the fixed column as the sort column. For example, titles
     * {A, B, C} with sort index 2 put the arrow on C.
     */
    private void initColumnTitleView() {
        int count = mListTitles.length;
        View[] views = new View[count];
        ViewGroup.LayoutParams[] layoutParamses = new ViewGroup.LayoutParams[count];
        for(int i = 0; i < count; i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_l2_title_view, null);
            if(i == 0) {
                textView.setPadding(getResources().getDimensionPixelSize(MarketResource.DimenRes.market_base_item_padding), 0, 0, 0);
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                textView.setOnClickListener(mTitleOnClickListener);
            }
            textView.setTag(i);
            textView.setText(mListTitles[i]);
            layoutParamses[i] = getTitleLayoutParams(i);
            views[i] = textView;
            if(i == mSortColumnIndex) {
                mSortColumnView = textView;
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            }
        }
        mListView.setColumns(views, layoutParamses, 1);
    }

    /**
     * 根据排序方式返回相应的Drawable对象。
     * @param sortType 排序方式：1正序，2逆序。
     * @return Drawable对象。
     */
    private Drawable getSortDrawable(int sortType) {
        // 2 maps to the descending icon, 1 to the ascending one, and any other value to null,
        // which removes the arrow.
        return sortType == 2 ? ContextCompat.getDrawable(getContext(), MarketResource.DrawableRes2.market_icon_sort_descend) :
                (sortType == 1 ? ContextCompat.getDrawable(getContext(),  MarketResource.DrawableRes2.market_icon_sort_ascend) : null);
    }

    void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 更新数据项显示信息。
     * @param nameView 名称View。
     * @param codeView 代码View。
     * @param item 数据项内容。
     */
    public abstract void updateFixedView(TextView nameView, TextView codeView, T item);

    /**
     * 更新其它列的显示信息。
     * @param view 列View。
     * @param column 列索引。
     * @param item 数据项内容。
     */
    public abstract void updateView(View view, int column, T item);

    /**
     * A non-empty list replaces mDataList, is sorted in place by the current column and direction,
     * and is shown. A null or empty list leaves rows already shown untouched. Only when nothing
     * was shown before does it pick the empty view (hasNet true) or the error view (hasNet false).
     */
    void setDataList(List<T> list, boolean hasNet) {
        if(list != null && list.size() > 0) {
            mDataList = list;
            sortData(list, mSortColumnIndex, mSortType);
            mListView.setData(list);
            showRecycleView();
        } else if(mDataList == null || mDataList.size() == 0) {
            if (hasNet) {
                showEmptyView();
            } else {
                showErrorView();
            }
        }
    }

    interface ListCallback<T> {
        void onResult(List<T> list);
    }

    <M extends BaseStock> void requestStockHq(final Map<String, M> stocks, final ListCallback<M> callback) {
        // A null or empty map answers null at once without a request, and setDataList treats that
        // as no data.
        if(stocks == null || stocks.size() == 0) {
            callback.onResult(null);
            return;
        }

        // Each entry adds one id, made of the value's market and the map key as the code. The
        // callback gets only the stocks whose quote came back, in the order of the returned
        // quotes.
        RequestParams params = new RequestParams();
        for (Map.Entry<String, M> entry : stocks.entrySet()) {
            params.addId(entry.getValue().market, entry.getKey());
        }
        RequestHelper.queryQuotes(getContext(), params, new ResultCallback() {
            @Override
            public void onResult(ResponseData result) {
                List<QuoteData> queryResult = result.getQuotes();
                List<M> list = null;
                if (queryResult != null) {
                    list = new ArrayList<>(queryResult.size());
                    for (QuoteData quoteData : queryResult) {
                        // Quotes are matched by quoteData.code against the map keys, and unmatched
                        // quotes are dropped. Matched items are updated in place, so the caller's
                        // map sees the new prices.
                        M rankItem = stocks.get(quoteData.code);
                        if (rankItem != null) {
                            rankItem.updateQuote(quoteData);
                            list.add(rankItem);
                        }
                    }
                }
                // Runs inside the quote library's callback. It passes null when the response had
                // no quote list, and an empty list when no returned code matched a key.
                callback.onResult(list);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the error view's retry button gets here. It shows the progress bar over the list
        // and starts loading again.
        if(v.getId() == MarketResource.IdRes.error_view) {
            showLoadingView();
            startRefreshData();
        }
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public View onCreateFixedView(Context context) {
        // The name and code views are tagged so onBindFixedView can find them in each row. Column
        // 0's layout params line the fixed cell up with the first header.
        View view = LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_rise_fall_column_name_view, null);
        view.setLayoutParams(getTitleLayoutParams(0));
        TextView nameView = view.findViewById(MarketResource.IdRes.name);
        nameView.setTag("name");
        TextView codeView = view.findViewById(MarketResource.IdRes.code);
        codeView.setTag("code");
        return view;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Starts at 1 because column 0 is the fixed view. Each cell is tagged with its title, and
        // onBindOtherView finds it by that tag, so titles must differ or a later column binds to
        // the first match.
        for(int i = 1, len = mListTitles.length; i < len; i++) {
            View view = onCreateView(context, i);
            view.setTag(mListTitles[i]);
            layout.addView(view, getTitleLayoutParams(i));
        }
        return layout;
    }

    @Override
    public void onBindFixedView(View view, T item) {
        updateFixedView((TextView) view.findViewWithTag("name"), (TextView) view.findViewWithTag("code"), item);
    }

    @Override
    public void onBindOtherView(View view, T item) {
        for(int i = 1, len = mListTitles.length; i < len; i++) {
            View textView = view.findViewWithTag(mListTitles[i]);
            updateView(textView, i, item);
        }
    }

    public void gotoStockActivity(int market, String code) {
        DeepLinkRouter.openStock(getContext(), market, code);
    }

    private void showEmptyView() {
        // Unlike the error state, this keeps the list visible together with the empty view.
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }
    private void showErrorView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showRecycleView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        // The list stays visible under the progress bar while a reload runs.
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public View onCreateView(Context context, int column) {
        // 其它列的每一个TextView。
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_l2_column_text_view, null);
        // The color comes from the subclass per column index and is set once when the cell is
        // created, not on each bind.
        textView.setTextColor(getTextColor(context, column));
        return textView;
    }
}
