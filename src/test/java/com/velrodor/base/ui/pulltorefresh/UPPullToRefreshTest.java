/*
 * Robolectric tests for UPPullToRefreshRecyclerView. setUp places the view in an 800-pixel-high
 * activity with a linear layout manager and no adapter, and records each listener call as "down"
 * or "up". drag() feeds a synthetic touch gesture, and contentOffset() reads the translation of
 * the list's parent to tell whether content has been pushed down by the header. The tests check
 * that a long pull in BOTH mode refreshes and that onRefreshComplete restores the offset. They
 * also check how mode, distance and a running refresh decide which gestures trigger.
 */
package com.velrodor.base.ui.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Pull-to-refresh as the list screens use it: a drag past the threshold calls the listener. */
@RunWith(RobolectricTestRunner.class)
public class UPPullToRefreshTest {
    private UPPullToRefreshRecyclerView ptr;
    /**
     * One entry per listener call, in arrival order, so a test can assert both count and
     * direction.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ptr = new UPPullToRefreshRecyclerView(activity);
        ptr.getRefreshableView().setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(ptr, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        // Runs pending main-looper work so layout is complete before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        ptr.setOnRefreshListener(new UPPullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
                calls.add("up");
            }
        });
    }

    /**
     * Sends DOWN, five evenly spaced MOVEs and UP, all at x = 100. For drag(100, 600) the moves
     * land at y = 200, 300, 400, 500 and 600, 10 ms apart, and UP follows at 60 ms.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            float y = fromY + (toY - fromY) * i / 5;
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
        // let a fling of the list settle before the next gesture
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private float contentOffset() {
        // Positive while the header holds the content down, for example during a refresh. It is 0
        // at rest.
        return ((View) ptr.getRefreshableView().getParent()).getTranslationY();
    }

    @Test
    public void pullDownCallsListenerAndCompletes() {
        ptr.setMode(UPPullToRefreshBase.Mode.BOTH);
        drag(100, 600);
        assertEquals(1, calls.size());
        assertEquals("down", calls.get(0));
        assertTrue(ptr.isRefreshing());
        // The content stays offset while refreshing, not just during the drag.
        assertTrue(contentOffset() > 0);

        ptr.onRefreshComplete();
        assertFalse(ptr.isRefreshing());
        // Exact zero: completion returns the content to its resting position.
        assertEquals(0f, contentOffset(), 0f);
    }

    @Test
    public void modeAndThresholdDecideWhatRefreshes() {
        // a short pull springs back
        drag(100, 150);
        // A 50-pixel pull stays below the trigger distance, so no listener call is made.
        assertTrue(calls.isEmpty());
        assertEquals(0f, contentOffset(), 0f);
        // the default mode only pulls from the start
        drag(600, 100);
        assertTrue(calls.isEmpty());
        // DISABLED ignores even the long downward pull that triggers a refresh in BOTH mode.
        ptr.setMode(UPPullToRefreshBase.Mode.DISABLED);
        drag(100, 600);
        assertTrue(calls.isEmpty());
        ptr.setMode(UPPullToRefreshBase.Mode.BOTH);
        // In BOTH mode the upward drag on the adapter-less list starts a pull-up refresh.
        drag(600, 100);
        assertEquals("[up]", calls.toString());
        // no second refresh while one runs
        drag(100, 600);
        // The downward drag is ignored because the pull-up refresh was never completed.
        assertEquals("[up]", calls.toString());
    }
}
