/*
 * Wraps a scrollable child in a frame and lets the user drag it past its top or bottom edge to
 * trigger a refresh. onInterceptTouchEvent decides when a vertical drag starts; onTouchEvent then
 * tracks it through pullEvent, and on release either calls startRefreshing or springs back. Every
 * visual change goes through setPullOffset, which moves the content and both loading bars
 * together. Once a refresh starts, all touch handling stops until onRefreshComplete is called.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.base.ui.R;

/**
 * 下拉刷新/上拉加载的基类。刷新控件（getRefreshableView）放在中间，头部和底部的提示条在拖动时随内容一起移出。
 * 布局文件中写在本控件内的子控件会被加到刷新控件中（ScrollView 等可容纳子控件的形式）。
 *
 * @param <T> 被包装的可刷新控件
 */
public abstract class UPPullToRefreshBase<T extends View> extends FrameLayout {

    // 手指移动距离与内容移动距离之比
    private static final float FRICTION = 2.0f;
    // 提示条高度（也是松手刷新的距离）
    private static final int LOADING_HEIGHT_DP = 60;

    /**
     * DISABLED ignores all drags, PULL_FROM_START allows only downward pulls at the top, and BOTH
     * also allows upward pulls at the bottom.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH;

        boolean permitsPullFromStart() {
            return this != DISABLED;
        }

        boolean permitsPullFromEnd() {
            return this == BOTH;
        }
    }

    /**
     * One method is called per release past the threshold, chosen by drag direction;
     * onRefreshComplete must follow, or touches stay ignored.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(UPPullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(UPPullToRefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private View mEmptyView;

    private Mode mMode;
    private OnRefreshListener<T> mOnRefreshListener;

    /**
     * True from startRefreshing until onRefreshComplete; while it is set, both touch handlers
     * return false at once.
     */
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    /**
     * Direction of the current or last drag; after release it also picks which bar shows the
     * refreshing state and which listener method runs.
     */
    private boolean mPullingFromStart;
    /**
     * Set by pullEvent once the offset reaches mLoadingHeight, and read on ACTION_UP to choose
     * between refreshing and springing back.
     */
    private boolean mReleaseToRefresh;
    private float mInitialX;
    private float mInitialY;
    private float mLastY;
    private int mTouchSlop;
    private int mLoadingHeight;
    /**
     * Until the constructor finishes, addView puts children on this frame itself instead of asking
     * getContentContainer.
     */
    private boolean mInitialized;

    public UPPullToRefreshBase(Context context) {
        this(context, null);
    }

    public UPPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMode = Mode.PULL_FROM_START;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Converts 60 dp to pixels, e.g. 120 px at density 2.0, used both as bar height and as the
        // pull distance that arms a refresh.
        mLoadingHeight = Math.round(LOADING_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

        mRefreshableView = createRefreshableView(context, attrs);
        // The wrapper, not the refreshable view, is what gets translated, so an empty view added
        // to it later moves with the content.
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(mRefreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mHeaderLayout = new LoadingLayout(context, true);
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight, Gravity.TOP));
        mFooterLayout = new LoadingLayout(context, false);
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight, Gravity.BOTTOM));
        // Places both bars just outside the frame, hidden and showing their pull labels.
        setPullOffset(0);
        mInitialized = true;
    }

    /**
     * 创建被包装的可刷新控件
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 布局中的子控件加到这里，默认是可刷新控件本身（若它能容纳子控件）
     */
    protected ViewGroup getContentContainer() {
        // Returns null when the view is not a ViewGroup, so addView falls back to adding to this
        // frame.
        return mRefreshableView instanceof ViewGroup ? (ViewGroup) mRefreshableView : null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ViewGroup container = mInitialized ? getContentContainer() : null;
        if (container != null) {
            container.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        // Null or the current mode is ignored; a real change resets the offset unless a refresh is
        // showing, so a running refresh keeps its bar.
        if (mode != null && mode != mMode) {
            mMode = mode;
            if (!mRefreshing) {
                setPullOffset(0);
            }
        }
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 刷新结束，收起提示条
     */
    public final void onRefreshComplete() {
        // Does nothing when no refresh is active, so repeated calls have no effect.
        if (mRefreshing) {
            mRefreshing = false;
            mReleaseToRefresh = false;
            setPullOffset(0);
        }
    }

    /**
     * 空数据时显示的控件，放到可刷新控件之上，也可随之下拉；显示或隐藏由调用者决定。
     */
    public void setEmptyView(View emptyView) {
        // The previous empty view is removed from the wrapper only when a different one replaces
        // it; passing null just removes the old one.
        if (mEmptyView != null && mEmptyView != emptyView) {
            mRefreshableViewWrapper.removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        // Setting a view that is already in the wrapper stops here without adding it again.
        if (emptyView == null || emptyView.getParent() == mRefreshableViewWrapper) {
            return;
        }
        ViewParent parent = emptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(emptyView);
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        // Keeps margins when the old params carry them, otherwise copies width and height or fills
        // the wrapper; gravity is then forced to center.
        LayoutParams params = lp == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                : lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
        params.gravity = Gravity.CENTER;
        mRefreshableViewWrapper.addView(emptyView, params);
    }

    protected boolean isReadyForPullStart() {
        // Ready when the content cannot scroll up any further, that is, when it is at its top;
        // subclasses may override this test.
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled or refreshing, every touch passes through to the child.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mLastY = mInitialY = ev.getY();
            mInitialX = ev.getX();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mInitialY;
            float dx = ev.getX() - mInitialX;
            // A drag starts only past the touch slop and when vertical movement exceeds
            // horizontal; with a slop of 16, dy 20 and dx 10 qualifies, while dy 20 and dx 25 does
            // not.
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mIsBeingDragged = true;
                    mPullingFromStart = true;
                } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mIsBeingDragged = true;
                    mPullingFromStart = false;
                }
                mLastY = ev.getY();
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the down event only when the content is at an edge, so later moves in the
                // gesture come to this handler.
                if (isReadyForPullStart() || isReadyForPullEnd()) {
                    mLastY = mInitialY = ev.getY();
                    mInitialX = ev.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    // Repeats the drag-start test, since a gesture this view already owns no
                    // longer passes through onInterceptTouchEvent.
                    onInterceptTouchEvent(ev);
                }
                if (mIsBeingDragged) {
                    mLastY = ev.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // ACTION_CANCEL never starts a refresh, even past the threshold; it only
                    // springs back.
                    if (mReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        mReleaseToRefresh = false;
                        setPullOffset(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void pullEvent() {
        // Distance from the drag start in the pull direction; max below clamps it at 0, so moving
        // back past the start leaves the content at rest.
        float diff = mPullingFromStart ? mLastY - mInitialY : mInitialY - mLastY;
        // FRICTION halves finger movement: a 250 px drag gives a 125 px offset, which with 120 px
        // bars arms a refresh on release.
        int offset = Math.round(Math.max(diff, 0) / FRICTION);
        mReleaseToRefresh = offset >= mLoadingHeight;
        LoadingLayout layout = mPullingFromStart ? mHeaderLayout : mFooterLayout;
        layout.setState(mReleaseToRefresh ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
        setPullOffset(mPullingFromStart ? offset : -offset);
    }

    private void startRefreshing() {
        // Flags are set before the listener runs, so a listener that calls onRefreshComplete
        // synchronously ends the refresh at once.
        mRefreshing = true;
        mReleaseToRefresh = false;
        (mPullingFromStart ? mHeaderLayout : mFooterLayout).setState(LoadingLayout.STATE_REFRESHING);
        // Holds the content exactly one bar height away, so the whole bar stays visible during the
        // refresh.
        setPullOffset(mPullingFromStart ? mLoadingHeight : -mLoadingHeight);
        if (mOnRefreshListener != null) {
            if (mPullingFromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    // 正数为从顶部拉出的距离，负数为从底部拉出的距离
    private void setPullOffset(int offset) {
        mRefreshableViewWrapper.setTranslationY(offset);
        // The header rests one bar height above its top spot and follows the offset; at offset 120
        // with 120 px bars, its translation is 0 and it is fully shown.
        mHeaderLayout.setTranslationY(offset - mLoadingHeight);
        mHeaderLayout.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        // The footer mirrors this below the bottom edge and reaches its resting spot at offset
        // -mLoadingHeight.
        mFooterLayout.setTranslationY(offset + mLoadingHeight);
        mFooterLayout.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        // Back at rest, both bars return to their pull labels, clearing any release or refreshing
        // text.
        if (offset == 0) {
            mHeaderLayout.setState(LoadingLayout.STATE_PULL);
            mFooterLayout.setState(LoadingLayout.STATE_PULL);
        }
    }

    // 头部/底部提示条：进度圈 + 文字
    private static class LoadingLayout extends LinearLayout {
        static final int STATE_PULL = 0;
        static final int STATE_RELEASE = 1;
        static final int STATE_REFRESHING = 2;

        private final boolean header;
        private final ProgressBar progressBar;
        private final TextView textView;

        LoadingLayout(Context context, boolean header) {
            super(context);
            this.header = header;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progressBar.setVisibility(GONE);
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textView = new TextView(context);
            textView.setTextColor(0xFF888888);
            textView.setPadding(Math.round(8 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void setState(int state) {
            int text;
            if (state == STATE_REFRESHING) {
                text = R.string.up_base_ui_pull_to_refresh_refreshing_label;
            } else if (state == STATE_RELEASE) {
                text = R.string.up_base_ui_pull_to_refresh_release_label;
            } else {
                text = header ? R.string.up_base_ui_pull_to_refresh_pull_label : R.string.up_base_ui_pull_to_refresh_footer_text;
            }
            textView.setText(text);
            progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        }
    }
}
