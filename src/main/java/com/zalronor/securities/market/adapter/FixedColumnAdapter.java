/*
 * Supplies list rows that each pair a fixed view with a second view wrapped in a horizontally
 * scrollable container, so that the second views of all rows can move together. Callers pass data
 * and an ItemViewCallback through setItems, which must happen before any row is built, because
 * createView and bindView both call the callback. One shared SyncScrollView, set through
 * setScrollView, drives every row: each new row registers a listener on it and copies its current
 * offset, so it should be set before rows are created.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalronor.securities.market.view.MarketFixedColumnView;

import java.util.ArrayList;
import java.util.List;

public class FixedColumnAdapter<T> extends BaseAdapter {

    private final Context context;
    private final ArrayList<T> items;
    private ItemViewCallback<T> viewCallback;
    /**
     * Shared scroll view that every row container follows; while it is null, new rows get neither
     * a listener nor an initial offset.
     */
    private MarketFixedColumnView.SyncScrollView syncScrollView;

    public FixedColumnAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * newItems may be null, which leaves the list empty; a null callback throws
     * IllegalArgumentException.
     */
    public void setItems(List<T> newItems, ItemViewCallback<T> callback) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback may not be null");
        }
        viewCallback = callback;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it reach the list view only
     * after notifyDataSetChanged runs.
     */
    public List<T> getItems() {
        return items;
    }

    public void setScrollView(MarketFixedColumnView.SyncScrollView scrollView) {
        this.syncScrollView = scrollView;
    }

    public MarketFixedColumnView.SyncScrollView getScrollView() {
        return syncScrollView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ColumnViews holder is stored as the row's tag when the row is first built, so a
        // recycled row reuses its child views and is only rebound.
        ColumnViews columnViews;
        if (convertView == null) {
            columnViews = createView();
            convertView = columnViews.container;
            convertView.setTag(columnViews);
        } else {
            columnViews = (ColumnViews) convertView.getTag();
        }
        bindView(columnViews, position);
        return convertView;
    }

    private ColumnViews createView() {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        // Children cannot take focus, so focus and selection stay with the list row itself.
        rootView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // fixed view
        View fixedView = viewCallback.onCreateFixedView(context);
        if (fixedView != null) {
            rootView.addView(fixedView);
        }

        // other view
        View otherView = viewCallback.onCreateOtherView(context);
        if (otherView != null) {
            final MarketFixedColumnView.SyncScrollView otherScrollView = new MarketFixedColumnView.SyncScrollView(context);
            // Row containers do not scroll on their own; only the shared scroll view changes their
            // offset, through the listener registered below.
            otherScrollView.setScrollable(false);
            // Deferred with post so the container is attached before it scrolls; a row created
            // while the shared view sits at x 120 then starts at 120 rather than 0.
            otherScrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (syncScrollView != null) {
                        otherScrollView.scrollTo(syncScrollView.getScrollX(), 0);
                    }
                }
            });

            otherScrollView.addView(otherView);
            if (syncScrollView != null) {
                // Each created row adds one listener, so when the shared view scrolls to left 200,
                // this row smooth-scrolls to 200 as well.
                syncScrollView.addScrollListener(new ScrollSyncListener(otherScrollView));
            }
            rootView.addView(otherScrollView);
        }

        return new ColumnViews(rootView, fixedView, otherView);
    }

    /**
     * A null item leaves the recycled row with its previous content; the callback may receive a
     * null view when its create method returned null.
     */
    private void bindView(ColumnViews columnViews, int position) {
        T item = getItem(position);
        if (item != null) {
            viewCallback.onBindFixedView(columnViews.fixedView, item);
            viewCallback.onBindOtherView(columnViews.otherView, item);
        }
    }

    private class ColumnViews {
        final View container;
        final View fixedView;
        final View otherView;

        ColumnViews(View containerView, View fixedView, View otherView) {
            this.container = containerView;
            this.fixedView = fixedView;
            this.otherView = otherView;
        }
    }

    /**
     * Passes both the horizontal and the vertical offset of the shared view to one row's
     * container.
     */
    private class ScrollSyncListener implements MarketFixedColumnView.ScrollListener {

        private MarketFixedColumnView.SyncScrollView scrollView;

        ScrollSyncListener(MarketFixedColumnView.SyncScrollView syncScrollView) {
            this.scrollView = syncScrollView;
        }

        @Override
        public void onScroll(int left, int top, int oldLeft, int oldTop) {
            scrollView.smoothScrollTo(left, top);
        }
    }

    public interface ItemViewCallback<T> {

        /**
         * Create Fixed View
         */
        View onCreateFixedView(Context context);

        /**
         * Create Other View
         */
        View onCreateOtherView(Context context);

        /**
         * Bind Fixed View data
         */
        void onBindFixedView(View givenView, T data);

        /**
         * Bind Other View data
         */
        void onBindOtherView(View givenView, T data);
    }
}
