/*
 * Scrolls a two-child vertical layout by its own scrollY, from 0 up to the bottom of the first
 * child. This lets a header be pushed off screen while the second child, measured to this view's
 * full height, then fills it. Drags are detected in onInterceptTouchEvent past the touch slop and
 * applied in onTouchEvent, and fast releases start a Scroller fling that computeScroll advances
 * each frame. Each step offers its distance to an outer nested-scrolling parent before and after
 * this view takes its share. As a parent it takes an inner child's positive dy before the child
 * and its unconsumed dy after, so the header hides first and reappears last.
 */
package com.zalronor.securities.base.view;

import a.f.k.j;
import a.f.k.m;
import a.f.k.n;
import a.f.k.q;
import a.f.k.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * <strong>{@link ScrollView ScrollView} 改进版</strong><br>
 * 修改点：
 * <ul>
 * <li>增加嵌套滑动支持</li>
 * <li>支持上方view隐藏</li>
 * </ul>
 */
public class UPHKStickyScrollView extends LinearLayout implements n, j {

    /**
     * <strong>滚动监听器</strong>
     */
    public interface OnScrollChangeListener {

        /**
         * 当前监听view滚动时，会回调此方法
         *
         * @param who 被监听的滚动view
         * @param scrollX 滚动偏移量X
         * @param scrollY 滚动偏移量Y
         * @param oldScrollX 旧的滚动偏移量X
         * @param oldScrollY 旧的滚动偏移量Y
         */
        void onScrolled(UPHKStickyScrollView who, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * 是否手指（触摸）或fling拖动中
     */
    private boolean               isBeingDragged        = false;
    /**
     * 手指拖动的最后一个Y
     */
    private int                   lastTouchY;
    /**
     * 最后的滚动偏移量Y
     */
    private int                   lastScrollY;
    /**
     * 手指拖动最小Y以为值
     * 即手指拖动下限
     */
    private int                   touchSlop;
    /**
     * 最小fling速率
     */
    private int                   minimumFlingVelocity;
    /**
     * 最大fling速率
     */
    private int                   maximumFlingVelocity;
    /**
     * 初始化的触摸id
     * 初始化为{@link MotionEvent#INVALID_POINTER_ID}
     */
    private int                   activePointerId       = MotionEvent.INVALID_POINTER_ID;
    /**
     * 用于滚动fling手势的Scroller
     */
    private Scroller              scroller;
    /**
     * 滚动变化监听器
     */
    private OnScrollChangeListener scrollChangeListener;
    /**
     * 速率跟踪器
     */
    private VelocityTracker       velocityTracker;

    private final m parentHelper;
    private final q                 childHelper;
    /**
     * y放向偏移量的嵌套滚动上下文
     */
    private final int[] nestedScrollOffset = new int[2];
    /**
     * 嵌套滚动消耗量
     */
    private final int[] nestedScrollConsumed = new int[2];
    /**
     * y轴偏移
     */
    private       int   nestedYOffset;

    public UPHKStickyScrollView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor does the setup; the one-argument form delegates here with null attrs.
     */
    public UPHKStickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Drives flings only; finger drags call scrollTo or scrollBy directly.
        scroller = new Scroller(getContext());

        // Slop and velocity limits come scaled for the screen density, so they are pixel values.
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        /*
            getScaledTouchSlop()：是一个距离，表示滑动的时候，手的移动要大于这个距离才开始移动控件。如果小于这个距离就不触发移动控件
            getScaledMinimumFlingVelocity():滑动的最小速度，
            getScaledMaximumFlingVelocity():滑动的最大速度。
         */
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Both helpers must exist before setNestedScrollingEnabled, because this class overrides
        // it to call parentHelper.
        childHelper = new q(this);
        parentHelper = new m(this);
        setNestedScrollingEnabled(true);

        setOrientation(VERTICAL);
    }

    /**
     * Called from onScrollChanged, so it fires for drags, flings and nested scrolls alike.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    /**
     * Creates a tracker only if none exists; unlike resetVelocityTracker it keeps any samples
     * already recorded.
     */
    private void initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * The highest allowed scrollY: for a header placed at top 0 with height 300, the range is 300;
     * a GONE header gives 0, so nothing scrolls. Child 0 must exist, which onMeasure enforces.
     */
    private int getVerticalScrollRange() {
        // a gone header contributes no scroll range
        View header = getChildAt(0);
        return header.getVisibility() == GONE ? 0 : header.getBottom();
    }

    /**
     * Runs during drawing and advances an active fling by one frame; it returns at once when the
     * scroller is idle.
     */
    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }

        scroller.computeScrollOffset();
        final int y = scroller.getCurrY();
        // The per-frame distance is the change in the scroller's position; lastScrollY is seeded
        // from getScrollY when the fling starts.
        int dy = y - lastScrollY;
        lastScrollY = y;

        // Dispatch up to parent
        nestedScrollConsumed[1] = 0;
        // The outer parent gets the first chance with type 1, the fling type, and whatever it
        // consumes is subtracted from dy.
        dispatchNestedPreScrollOfType(0, dy, nestedScrollConsumed, null, 1);
        dy -= nestedScrollConsumed[1];
        if (dy != 0) {
            final int oldY = getScrollY();
            // Example: scrollY 280, range 300, dy 50 clamps to 300, so 20 is consumed here and 30
            // is offered to the parent as unconsumed.
            scrollClamped(dy);
            final int myConsumed = getScrollY() - oldY;
            final int myUnconsumed = dy - myConsumed;
            nestedScrollConsumed[1] = 0;
            dispatchNestedScrollOfType(0, myConsumed, 0, myUnconsumed, nestedScrollOffset, 1);
            dy = myUnconsumed - nestedScrollConsumed[1];
        }

        // Distance that neither this view nor its parent could take means an edge was hit, so the
        // fling is aborted instead of running on.
        if (dy != 0) {
            stopScrolling();
        }

        // While the scroller still runs another frame is requested; once it finishes, a(1) closes
        // with the fling type, matching the start made in updateScrollState.
        if (!scroller.isFinished()) {
            v.G(this);
        } else {
            a(1);
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return parentHelper.a(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return parentHelper.a(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return dispatchNestedPreScrollOfType(dx, dy, consumed, offsetInWindow, 0);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return parentHelper.a(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public int getNestedScrollAxes() {
        return childHelper.a();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return hasNestedParent(0);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return parentHelper.b();
    }

    /**
     * Returning true takes the gesture from the children, and onTouchEvent then handles the
     * remaining events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        // touching and scrolling
        if ((action == MotionEvent.ACTION_MOVE) && isBeingDragged) {
            return true;
        }

        // Masking strips the pointer index so multi-pointer actions still match the cases.
        switch (action & MotionEvent.ACTION_MASK) {
            // touch down
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                resetVelocityTracker();
                velocityTracker.addMovement(ev);

                // Updating the scroller first makes isFinished current; a touch that lands during
                // a fling counts as a drag, so the fling can be caught rather than passed to a
                // child.
                scroller.computeScrollOffset();
                // isFinished is false while a fling is running
                isBeingDragged = !scroller.isFinished();

                startNestedScrollOfType(SCROLL_AXIS_VERTICAL, 0);

                break;
            }

            // touch move
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    break;
                }
                // The active pointer can be missing from this event; such moves are ignored.
                final int index = ev.findPointerIndex(activePointerId);
                if (index == -1) {
                    break;
                }

                final int y = (int) ev.getY(index);
                int dy = y - lastTouchY;

                // start dragging once past the touch slop, unless a vertical nested scroll is in progress
                if (Math.abs(dy) > touchSlop && (getNestedScrollAxes() & SCROLL_AXIS_VERTICAL) == 0) {
                    // Once dragging starts, the parent is told not to intercept, so this view
                    // keeps the rest of the gesture.
                    isBeingDragged = true;
                    lastTouchY = y;

                    initVelocityTracker();
                    velocityTracker.addMovement(ev);
                    nestedYOffset = 0;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel end the gesture: drag state, pointer and tracker are cleared and
                // the touch-type nested scroll is closed with a(0).
                isBeingDragged = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                recycleVelocityTracker();
                // stop nested scroll
                a(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
        }

        // Any child keeps receiving events until this becomes true.
        return isBeingDragged;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Normal LinearLayout measuring runs first; the second child is then re-measured below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both scrolling and the range depend on exactly a header and a content child, so any
        // other count fails fast.
        if (getChildCount() != 2) {
            throw new IllegalStateException("UPStickyScrollView must have and only have two direct children");
        }

        View child = getChildAt(1);
        if (child.getVisibility() == GONE) {
            return;
        }

        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        // just support height = { match_parent, wrap_content } attr
        if (layoutParams.height != LayoutParams.MATCH_PARENT && layoutParams.height != LayoutParams.WRAP_CONTENT) {
            return;
        }

        // manual measure
        int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                                                        layoutParams.leftMargin + layoutParams.rightMargin,
                                                        layoutParams.width);
        // Passing this view's measured height as the child size gives an exact spec, so the
        // content is always as tall as this view; for example, 1200 px stays 1200 px whatever the
        // child wraps. With the width left to the child's own setting, a header scrolled fully
        // away leaves the content filling the viewport.
        int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                                                         layoutParams.topMargin + layoutParams.bottomMargin,
                                                         getMeasuredHeight());
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // When the inner child did not consume the fling, this view reports it upward and then
        // flings itself with the same velocity, returning true to claim it.
        if (!consumed) {
            dispatchNestedFling(0, velocityY, true);
            flingScroll((int) velocityY);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Touch-type pre-scroll from an inner child; see the five-argument a method for how
        // positive dy is taken first.
        a(target, dx, dy, consumed, 0);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only vertical leftover is used: when an inner list at its top is pulled further, the
        // negative leftover lowers scrollY and the header reappears.
        scrollByNested(target, dyUnconsumed, 0, null);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        a(child, target, nestedScrollAxes, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts any nested scroll that includes the vertical axis.
        return b(child, target, nestedScrollAxes, 0);
    }

    @Override
    public void onStopNestedScroll(View child) {
        a(child, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // before use this touch event to compute velocity, we should use init.
        initVelocityTracker();

        final int actionMasked = ev.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // The offset belongs to one gesture, so each new touch starts from zero.
            nestedYOffset = 0;
        }

        // The copy is shifted by the accumulated nestedYOffset and is used only for the velocity
        // tracker, so this view's own movement in the window does not distort the measured speed;
        // positions still come from the original event.
        MotionEvent vtev = MotionEvent.obtain(ev);
        vtev.offsetLocation(0, nestedYOffset);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                if (getChildCount() == 0) {
                    return false;
                }

                // A touch during a fling stops it and keeps the parent from intercepting, so the
                // gesture continues as a drag.
                isBeingDragged = !scroller.isFinished();
                if (isBeingDragged) {
                    final ViewParent parent = getParent();
                    if (null != parent) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                if (!scroller.isFinished()) {
                    stopScrolling();
                }

                lastTouchY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                // start nested scroll
                startNestedScrollOfType(SCROLL_AXIS_VERTICAL, 0);
                break;
            }

            // A new finger becomes the active pointer, and its y replaces lastTouchY so the next
            // move does not jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                lastTouchY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                // onPointerUp may switch the active pointer, so lastTouchY is refreshed from
                // whichever pointer is now active.
                lastTouchY = (int) ev.getY(ev.findPointerIndex(activePointerId));
                break;

            case MotionEvent.ACTION_UP: {
                // Velocity is in pixels per second, capped at the scaled maximum.
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);

                // getYVelocity is positive when the finger moves down, so it is negated: an upward
                // swipe at 3000 px/s becomes flingScroll(3000), raising scrollY and hiding the
                // header.
                int initialVelocity = (int) velocityTracker.getYVelocity(activePointerId);
                // It takes effect only if the fling is greater than the minimum
                if (Math.abs(initialVelocity) > minimumFlingVelocity) {
                    // Let the nested parent handle the fling first
                    if (!dispatchNestedPreFling(0, -initialVelocity)) {
                        // The parent is told about the fling, marked as consumed, before this view
                        // runs the fling itself.
                        dispatchNestedFling(0, -initialVelocity, true);
                        flingScroll(-initialVelocity);
                    }
                }

                // The pointer is cleared and resetTouch then ends dragging, drops the tracker and
                // closes the touch nested scroll.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                resetTouch();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                resetTouch();
                break;

            case MotionEvent.ACTION_MOVE:
                final int index = ev.findPointerIndex(activePointerId);
                if (index == -1) {
                    break;
                }

                final int y = (int) ev.getY(index);
                // Positive when the finger moves up, which raises scrollY.
                int dy = lastTouchY - y;

                // Calculate the amount of movement per frame
                // Let nested scrolling dispatch first
                if (dispatchNestedPreScrollOfType(0, dy, nestedScrollConsumed, nestedScrollOffset, 0)) {
                    dy -= nestedScrollConsumed[1];
                    nestedYOffset += nestedScrollOffset[1];
                }

                // Not dragging yet: start dragging once the movement exceeds the touch slop
                if (!isBeingDragged && Math.abs(dy) > touchSlop) {
                    final ViewParent parent = getParent();
                    if (null != parent) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isBeingDragged = true;

                    // Compute the amount of movement after entering the dragging state
                    if (dy > 0) {
                        // Removing the slop avoids a jump on the first drag frame: with slop 8 and
                        // dy 20, only 12 pixels scroll.
                        dy -= touchSlop;
                    } else {
                        dy += touchSlop;
                    }
                }

                if (isBeingDragged) {
                    // Calculate the last position with offset
                    lastTouchY = y - nestedScrollOffset[1];

                    final int oldY = getScrollY();
                    // Example: scrollY 280, range 300, dy 50 consumes 20 here; the leftover 30 is
                    // offered to the outer parent.
                    scrollClamped(dy);
                    final int myConsumed = getScrollY() - oldY;
                    final int myUnconsumed = dy - myConsumed;
                    nestedScrollConsumed[1] = 0;
                    dispatchNestedScrollOfType(0, myConsumed, 0, myUnconsumed, nestedScrollOffset, 0);
                    // Calculate the last position with offset
                    // The event ahead will return the distance to offset
                    lastTouchY -= nestedScrollOffset[1];
                    nestedYOffset += nestedScrollOffset[1];
                }
                break;
        }

        // On up and cancel the tracker has already been recycled, so the last event is not
        // recorded then.
        if (velocityTracker != null) {
            velocityTracker.addMovement(vtev);
        }
        vtev.recycle();
        // Every event is claimed once a gesture reaches this view.
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // When a child takes over the gesture, its samples are dropped; onTouchEvent recreates the
        // tracker on the next event.
        if (disallowIntercept) {
            recycleVelocityTracker();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        parentHelper.a(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return startNestedScrollOfType(axes, 0);
    }

    @Override
    public void stopNestedScroll() {
        a(0);
    }

    /**
     * Used on touch down so each gesture's velocity starts from fresh samples.
     */
    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    // 以下为对nested interface 实现的 util method
    public boolean startNestedScrollOfType(int axes, int type) {
        return parentHelper.a(axes, type);
    }

    public boolean hasNestedParent(int type) {
        return parentHelper.a(type);
    }

    /**
     * Horizontal velocity and bounds are 0, and the vertical bounds are unlimited; the real limits
     * come from scrollClamped and the edge check in computeScroll.
     */
    private void flingScroll(int velocityY) {
        if (getChildCount() > 0) {
            scroller.fling(getScrollX(),
                           getScrollY(),
                           0,
                           velocityY,
                           0,
                           0, Integer.MIN_VALUE,
                           Integer.MAX_VALUE);
            updateScrollState(true);
        }
    }

    @Override
    public void a(int type) {
        parentHelper.c(type);
    }

    /**
     * Keeps scrollY within 0 and the header range: scrollY 20 with dy -50 gives -30, so it lands
     * on 0; results inside the range scroll by dy.
     */
    private void scrollClamped(int dy) {
        final int range = getVerticalScrollRange();
        final int currentY = getScrollY() + dy;

        // Clamp values if at the limits and record
        if (currentY < 0) {
            scrollTo(getScrollX(), 0);
        } else if (currentY > range) {
            scrollTo(getScrollX(), range);
        } else {
            scrollBy(getScrollX(), dy);
        }
    }

    public boolean dispatchNestedScrollOfType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return parentHelper.a(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    private void resetTouch() {
        isBeingDragged = false;
        recycleVelocityTracker();
        a(0);
    }

    public boolean dispatchNestedPreScrollOfType(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return parentHelper.a(dx, dy, consumed, offsetInWindow, type);
    }

    /**
     * Applies a leftover nested dy here, adds what this view used to consumed when an array is
     * given, and passes the rest on.
     */
    private void scrollByNested(View target, int dy, int type, int[] consumed) {
        final int oldY = getScrollY();
        scrollClamped(dy);
        final int myUnconsumed = dy;
        final int myConsumed = getScrollY() - oldY;
        final int unconsumed = myUnconsumed - myConsumed;
        if (consumed != null) {
            consumed[1] += myConsumed;
        }
        parentHelper.a(0, myConsumed, 0, unconsumed, null, type);

        // a non-touch fling that reached the top stops the nested scroll of the target
        if (type == 1 && dy < 0 && (getScrollY() == 0)) {
            a(target, type);
            v.j(target, type);
        }
    }

    /**
     * Accepting a child's nested scroll also starts a vertical one of the same type toward this
     * view's own parent.
     */
    @Override
    public void a(View child, View target, int axes, int type) {
        childHelper.a(child, target, axes, type);
        startNestedScrollOfType(SCROLL_AXIS_VERTICAL, type);
    }

    @Override
    public void a(View target, int type) {
        childHelper.a(target, type);
        a(type);
    }

    /**
     * Leftover scroll from an inner child, for any type, goes through the same clamped path as
     * onNestedScroll.
     */
    @Override
    public void a(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        scrollByNested(target, dyUnconsumed, type, null);
    }

    /**
     * The outer parent is asked first; only if it declines does this view take positive dy before
     * the child. Example: range 300, scrollY 100, dy 250 gives scrollY 300 and consumed[1] grows
     * by 200, leaving 50 for the child. Negative dy is left to the child.
     */
    @Override
    public void a(View target, int dx, int dy, int[] consumed, int type) {
        if (!dispatchNestedPreScrollOfType(dx, dy, consumed, null, type)) {
            if (dy > 0) {
                int oldY = getScrollY();
                scrollClamped(dy);
                int myConsumed = getScrollY() - oldY;
                if (consumed != null) {
                    consumed[1] += myConsumed;
                }
                // a non-touch fling that reached the bottom of the range stops the nested scroll of the target
                if (type == 1 && getScrollY() == (getVerticalScrollRange())) {
                    a(target, type);
                    v.j(target, type);
                }
            }
        }
    }

    /**
     * When the active finger lifts, the other of the first two pointers becomes active, and the
     * tracker is cleared so the lifted finger's samples do not skew the fling.
     */
    private void onPointerUp(MotionEvent ev) {
        final int actionIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(actionIndex);

        if (pointerId == activePointerId) {
            final int newPointerIndex = actionIndex == 0 ? 1 : 0;
            lastTouchY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);

            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * lastScrollY must match the current scroll before the first computeScroll frame, or the first
     * dy would include an old offset.
     */
    private void updateScrollState(boolean isScrolling) {
        if (isScrolling) {
            startNestedScrollOfType(SCROLL_AXIS_VERTICAL, 1);
        } else {
            a(1);
        }

        lastScrollY = getScrollY();
        v.G(this);
    }

    private void stopScrolling() {
        // Stops the fling where it is and closes the fling-type nested scroll with a(1).
        scroller.abortAnimation();
        a(1);
    }

    /**
     * Accepts any nested scroll whose axes include vertical, whatever its type.
     */
    @Override
    public boolean b(View child, View target, int axes, int type) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }
}
