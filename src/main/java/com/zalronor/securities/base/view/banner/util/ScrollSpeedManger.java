/*
 * Gives every smooth page change of a banner a fixed duration taken from the banner.
 * applyScrollSpeed swaps the pager's RecyclerView layout manager for a ScrollSpeedManger with the
 * same orientation. It then uses reflection to write that same instance into a field of the pager
 * and into the mLayoutManager field of the objects held in two other pager fields, so all of them
 * share one manager. It must run after the pager and its RecyclerView child exist. Any cast or
 * reflection failure is caught and printed, and changes made before the failure stay in place.
 */
package com.zalronor.securities.base.view.banner.util;

import a.q.b.g;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronor.securities.base.view.banner.Banner;

import java.lang.reflect.Field;

public class ScrollSpeedManger extends LinearLayoutManager {
    private Banner banner;

    public ScrollSpeedManger(Banner banner, LinearLayoutManager manager) {
        // Only the orientation is copied from the old manager, and reverse layout is fixed to
        // false.
        super(banner.getContext(), manager.getOrientation(), false);
        this.banner = banner;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // The banner's scroll time is returned for any distance, so a one-page jump and a
                // five-page jump take the same time.
                return banner.getScrollTime();
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static void applyScrollSpeed(Banner banner) {
        int scrollTime = banner.getScrollTime();
        // Scroll times below 100 leave the pager untouched. For example, 80 returns at once, while
        // 800 installs the custom manager.
        if(scrollTime < 100) {
            return;
        }
        try {
            ViewGroup viewPager2 = banner.getViewPager2();
            // The pager's first child is assumed to be its RecyclerView with a
            // LinearLayoutManager. If it is not, a cast throws and the catch below ends the
            // method.
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            ScrollSpeedManger linearLayoutManger = new ScrollSpeedManger(banner, (LinearLayoutManager) recyclerView.getLayoutManager());
            recyclerView.setLayoutManager(linearLayoutManger);
            // replace the layout manager held by the pager and by the objects that keep a reference to it
            Field mLayoutManagerField = g.class.getDeclaredField("g");
            mLayoutManagerField.setAccessible(true);
            mLayoutManagerField.set(viewPager2, linearLayoutManger);
            Field mRecyclerViewField = g.class.getDeclaredField("o");
            mRecyclerViewField.setAccessible(true);
            Object mRecyclerView = mRecyclerViewField.get(viewPager2);
            // Each nested mLayoutManager field is looked up on the runtime class of the object
            // found. It is skipped when the holding field is null.
            if (mRecyclerView != null) {
                Field mLayout = mRecyclerView.getClass().getDeclaredField("mLayoutManager");
                mLayout.setAccessible(true);
                mLayout.set(mRecyclerView, linearLayoutManger);
            }
            Field mScrollEventAdapterField = g.class.getDeclaredField("l");
            mScrollEventAdapterField.setAccessible(true);
            Object mScrollEventAdapter = mScrollEventAdapterField.get(viewPager2);
            if (mScrollEventAdapter != null) {
                Field mLayout = mScrollEventAdapter.getClass().getDeclaredField("mLayoutManager");
                mLayout.setAccessible(true);
                mLayout.set(mScrollEventAdapter, linearLayoutManger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
