/*
 * Builds a stock list whose leading columns stay fixed while the remaining columns scroll
 * horizontally inside one SyncScrollView registered with ColumnAdapter. onFinishInflate creates
 * the adapter, the list and a right-edge mask, so setData, setMaskEnable and addColumns need
 * inflation done first. dispatchTouchEvent locks each gesture to vertical or horizontal: vertical
 * moves go to the list, and horizontal ones go to the registered scroll view. The mask stays
 * visible while more scrollable content lies to the right.
 */
package com.zalronor.securities.trade.stock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baselib.ui.list.ListDividerDecoration;

import com.zalronor.securities.base.view.SyncScrollView;
import com.zalronor.securities.tradecommon.DimenRes;
import com.zalronor.securities.tradecommon.DrawableRes;
import com.zalronor.securities.tradecommon.IdRes;
import com.zalronor.securities.tradecommon.LayoutRes;
import com.zalronor.securities.tradecommon.market.adapter.ColumnAdapter;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;

import java.util.List;

/**
 * 股票列表固定列组件
 *
 */
public class UPHKMarketFixedColumnView<T> extends FrameLayout {

    private ColumnAdapter<T> columnAdapter;
    private CellBinder<T> binder;
    private ColumnAdapter.ClickListener<T> clickListener;

    private LinearLayout titleContainer;
    private UPPullToRefreshRecyclerView refreshView;
    private ImageView maskView;

    /**
     * Once a direction is chosen, it holds for the rest of the gesture until UP or CANCEL resets
     * it to 0.
     */
    private int scrollState = 0; // 0:no scroll, 1: vertical scrolling, 2: horizontal scrolling
    private float touchDownX;
    private float touchDownY;
    /**
     * The platform's scaled touch slop; movement within it leaves the direction undecided.
     */
    private int touchSlop;

    /**
     * Subtracted from the content width in the mask check, so the last column's trailing margin
     * does not count as hidden content.
     */
    private int itemMargin;
    private boolean maskEnabled = true;

    public UPHKMarketFixedColumnView(Context context) {
        this(context, null);
    }

    public UPHKMarketFixedColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        itemMargin = context.getResources().getDimensionPixelOffset(DimenRes.up_market_fixed_column_item_margin);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without scrollable columns or rows, touches pass through untouched.
        if (columnAdapter.getScrollView() == null || columnAdapter.getItemCount() == 0) {
            return super.dispatchTouchEvent(event);
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                // DOWN goes to the scroll view as well as normal dispatch, so both track the
                // gesture from the same point.
                columnAdapter.getScrollView().onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - touchDownX);
                float dy = Math.abs(event.getY() - touchDownY);
                // A locked vertical gesture skips the scroll view, and a locked horizontal one is
                // consumed by the scroll view alone.
                if (scrollState == 1) {
                    // Vertical scrolling
                    return super.dispatchTouchEvent(event);
                } else if (scrollState == 2) {
                    // Horizontal scrolling
                    columnAdapter.getScrollView().onTouchEvent(event);
                    return true;
                }

                // Example with touchSlop 8: dx 3, dy 12 locks vertical; dx 20, dy 5 locks
                // horizontal; dx 6, dy 4 stays undecided. Equal dx and dy never lock.
                if (dy > dx && dy > touchSlop) {
                    scrollState = 1;
                } else if (dx > dy && dx > touchSlop) {
                    scrollState = 2;
                    columnAdapter.getScrollView().onTouchEvent(event);
                    // The event is rewritten to CANCEL before normal dispatch, so the list and
                    // rows drop the gesture that has just become horizontal.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(event);
                    return true;
                }
                break;
            // CANCEL and UP are forwarded so the scroll view can finish the gesture, then the lock
            // is cleared.
            case MotionEvent.ACTION_CANCEL:
                columnAdapter.getScrollView().onTouchEvent(event);
                scrollState = 0;
                break;
            case MotionEvent.ACTION_UP:
                columnAdapter.getScrollView().onTouchEvent(event);
                scrollState = 0;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public UPPullToRefreshRecyclerView getRefreshView() {
        return refreshView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(LayoutRes.up_market_fixed_column_view, this, true);

        titleContainer = (LinearLayout) findViewById(IdRes.up_market_column_title);
        refreshView = (UPPullToRefreshRecyclerView) findViewById(IdRes.up_market_column_list);

        columnAdapter = new ColumnAdapter<>(getContext());
        // The binder is null if setListeners has not run yet; setListeners passes it to the
        // adapter later.
        columnAdapter.setCellBinder(binder);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext()));
        recyclerView.setAdapter(columnAdapter);
        // Keeps up to 15 recycled views of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 15);

        maskView = new ImageView(getContext());
        maskView.setScaleType(ImageView.ScaleType.FIT_XY);
        maskView.setImageResource(DrawableRes.up_hk_market_fixed_column_mask);
        // The mask is anchored right at full height and added last, so it draws over the list.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        addView(maskView, lp);
    }

    public void setData(List<T> hkDatas) {
        columnAdapter.setData(hkDatas, clickListener);
        // The mask shows only when it is enabled and there is at least one row.
        maskView.setVisibility(maskEnabled && columnAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setMaskEnable(boolean enable) {
        maskEnabled = enable;
        // Unlike setData, this ignores the row count.
        maskView.setVisibility(maskEnabled ? View.VISIBLE : View.GONE);
    }

    public void setTitleViewVisibility(int visibility) {
        titleContainer.setVisibility(visibility);
    }

    /**
     * layoutParams needs an entry for every title. Example: five titles with fixedColumnNum 2 put
     * titles 0 and 1 straight into the header and titles 2 to 4 into one scroll container. If
     * fixedColumnNum covers every title, no scroll view is made and touches pass through.
     */
    public void addColumns(View[] titleViews, ViewGroup.LayoutParams[] layoutParams, int fixedColumnNum) {
        titleContainer.removeAllViews();
        LinearLayout scrollContainer = null;
        for (int i = 0; i < titleViews.length; i++) {
            if (i < fixedColumnNum) {
                titleContainer.addView(titleViews[i], layoutParams[i]);
            } else {
                if (scrollContainer == null) {
                    scrollContainer = new LinearLayout(getContext());
                    scrollContainer.setOrientation(LinearLayout.HORIZONTAL);

                    SyncScrollView scrollView = new SyncScrollView(getContext());
                    scrollView.addView(scrollContainer);
                    titleContainer.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    columnAdapter.registerScrollView(scrollView);
                    if (maskEnabled) {
                        // The scroll listener is attached only if the mask is enabled when this
                        // runs.
                        scrollView.setScrollListener(scrollListener);
                    }
                }
                scrollContainer.addView(titleViews[i], layoutParams[i]);
            }
        }
    }

    /**
     * Works before or after inflation; the click listener is applied on the next setData.
     */
    public void setListeners(ColumnAdapter.ClickListener<T> clickListener, CellBinder<T> cellBinder) {
        this.clickListener = clickListener;
        this.binder = cellBinder;

        if (columnAdapter != null) {
            columnAdapter.setCellBinder(cellBinder);
        }
    }

    private SyncScrollView.ScrollListener scrollListener = new SyncScrollView.ScrollListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            HorizontalScrollView scrollView = columnAdapter.getScrollView();
            View child = scrollView.getChildAt(0);
            // Example: scrollX 0, width 300, content 500, itemMargin 10 gives 300 < 490, so the
            // mask shows. At scrollX 195, 495 is not below 490, so it hides.
            boolean visible = maskEnabled && scrollView.getScrollX()+scrollView.getWidth() < child.getWidth()-itemMargin;
            maskView.setVisibility(visible ? VISIBLE : GONE);
        }
    };

    /**
     * Implemented by the caller and handed to ColumnAdapter through setCellBinder.
     */
    public interface CellBinder<T> {

        void bindColumn(List<T> data, int column);

        void bindCell(View cellView, List<T> data, int position);
    }
}
