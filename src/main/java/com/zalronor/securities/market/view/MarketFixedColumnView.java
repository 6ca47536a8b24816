/*
 * Lays out a header row of column titles above a pull-to-refresh list. The first columns stay put,
 * and the rest sit in one horizontal scroll view that is handed to the row adapter. setColumns
 * builds the header, setListeners stores the row callback and the click listener, and setData
 * pushes the items plus that callback into the adapter, so listeners must be set before data to
 * take effect. dispatchTouchEvent decides for each gesture whether a drag belongs to the list or
 * to the header's scroll view, and routes the rest of that gesture to match.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.FixedColumnAdapter;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情列表插件固定列的列表视图,可以固定前面若干列不动。
 */

public class MarketFixedColumnView<T> extends LinearLayout implements AdapterView.OnItemClickListener {
    private LinearLayout columnTitle;
    private UPPullToRefreshListView listView;
    private FixedColumnAdapter<T> adapter;
    private ItemClickListener<T> itemClickListener;
    private FixedColumnAdapter.ItemViewCallback<T> rowListener;

    /**
     * Start point of the gesture, used to measure how far each move has dragged.
     */
    private float downX;
    private float downY;
    private int touchSlop;
    /**
     * 0 means the direction of the gesture is still undecided; it goes back to 0 on every up or
     * cancel.
     */
    private int scrollState = 0;// 1:列表竖向滚动 2:actionbar横向滚动

    public MarketFixedColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MarketFixedColumnView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_fixed_column_view, this, true);
        columnTitle = (LinearLayout) findViewById(MarketResource.IdRes.column_title);
        listView = (UPPullToRefreshListView) findViewById(MarketResource.IdRes.column_list);
        listView.setOnItemClickListener(this);
        listView.getRefreshableView().setSelector(MarketResource.DrawableRes2.up_base_ui_item_selector);
        adapter = new FixedColumnAdapter<>(getContext());
        listView.setAdapter(adapter);
    }

    /**
     * lps is read at the same index as columnViews, so it must be at least as long. Example: five
     * columns with fixedColumns 2 put columns 0 and 1 straight into the header and columns 2 to 4
     * into one shared scroll view. If fixedColumns covers every column, no scroll view is made and
     * the adapter keeps whatever scroll view it had.
     */
    public void setColumns(View[] columnViews, ViewGroup.LayoutParams[] lps, int fixedColumns) {
        columnTitle.removeAllViews();
        LinearLayout scrollColumnsContainer = null;
        for (int i = 0; i < columnViews.length; i++) {
            if (i < fixedColumns) {
                columnTitle.addView(columnViews[i], lps[i]);
            } else {
                // The scroll container is created on the first scrolling column only, so each call
                // makes at most one.
                if (scrollColumnsContainer == null) {
                    scrollColumnsContainer = new LinearLayout(getContext());
                    scrollColumnsContainer.setOrientation(LinearLayout.HORIZONTAL);
                    SyncScrollView scrollView = new SyncScrollView(getContext());
                    scrollView.addView(scrollColumnsContainer);
                    columnTitle.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    adapter.setScrollView(scrollView);
                }
                scrollColumnsContainer.addView(columnViews[i], lps[i]);
            }
        }
    }

    public UPPullToRefreshListView getRefreshView() {
        return listView;
    }

    public void setListeners(FixedColumnAdapter.ItemViewCallback<T> rowListener, ItemClickListener<T> itemClickListener) {
        this.rowListener = rowListener;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Uses whichever row callback setListeners stored last.
     */
    public void setData(List<T> list) {
        adapter.setItems(list, this.rowListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hands over the adapter's whole item list together with the position.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapter.getItems(), position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no scrolling columns there is nothing to arbitrate, so events take the normal path.
        if(adapter.getScrollView() == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The scroll view also gets the down, so it has a start point if the gesture later
                // turns horizontal.
                adapter.getScrollView().onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.getScrollView().onTouchEvent(ev);
                scrollState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Once a direction is decided it holds until the finger lifts.
                if (scrollState == 1) {//当前手势为竖向滑动，手势继续由列表处理
                    return super.dispatchTouchEvent(ev);
                } else if (scrollState == 2) {//当前手势为横向滑动，手势继续由actionbar的横向滚动列表处理
                    adapter.getScrollView().onTouchEvent(ev);
                    return true;
                }

                // A direction is chosen only when the dominant axis has moved past the touch slop.
                // Example with slop 16: dx 30 and dy 5 picks horizontal, while dx 10 and dy 12
                // picks nothing yet and the move reaches the list as usual.
                if (dy > dx && dy > touchSlop) {// 竖向滑动
                    scrollState = 1;
                } else if (dx > dy && dx > touchSlop) {// 横向滑动
                    scrollState = 2;
                    adapter.getScrollView().onTouchEvent(ev);
                    // cancel PullToRefreshListView ACTION_DOWN
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(ev);
                    return true;
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public interface ItemClickListener<T> {
        void onItemClick(List<T> datas, int position);
    }

    /**
     * 可监听滑动事件的HorizontalScrollView
     */
    public static class SyncScrollView extends HorizontalScrollView {

        /**
         * Listeners are called in the order they were added. No method removes one, and a listener
         * added twice fires twice.
         */
        private final ArrayList<ScrollListener> scrollListeners = new ArrayList<>();
        private boolean scrollable = true;

        public SyncScrollView(Context context) {
            this(context, null);
        }

        public SyncScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOverScrollMode(View.OVER_SCROLL_NEVER);
            setHorizontalScrollBarEnabled(false);
        }

        public void addScrollListener(ScrollListener listener) {
            scrollListeners.add(listener);
        }

        public void setScrollable(boolean flag) {
            scrollable = flag;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // When disabled, touches are refused outright, so the view neither scrolls nor claims
            // the gesture.
            if (!scrollable) {
                return false;
            }
            return super.onTouchEvent(ev);
        }

        @Override
        protected void onScrollChanged(int x, int y, int oldX, int oldY) {
            super.onScrollChanged(x, y, oldX, oldY);
            for (ScrollListener listener : scrollListeners) {
                listener.onScroll(x, y, oldX, oldY);
            }
        }
    }

    public interface ScrollListener {
        void onScroll(int x, int y, int oldX, int oldY);
    }
}
