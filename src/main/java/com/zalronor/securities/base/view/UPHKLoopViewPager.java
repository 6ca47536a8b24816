/*
 * ViewPager that loops endlessly by wrapping the given adapter with one extra page at each end and
 * snapping to the matching real page whenever scrolling settles on an extra page. Callers deal
 * only in real positions: getCurrentItem, setCurrentItem and listeners from
 * addOnPageChangeListener are translated through toRealPosition and toInnerPosition. An internal
 * listener registered through super gets the raw events, fixes boundaries and forwards translated
 * events. A handler advances one page at a fixed interval after start, stopping during a drag and
 * resuming when scrolling goes idle.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UPHKLoopViewPager extends ViewPager {

    /**
     * Caps the offscreen page limit applied when the real adapter's data changes.
     */
    private static final int sMaxCacheSize = 10;  // max hot views

    private static final boolean DEFAULT_BOUNDARY_CASHING = true;

    /**
     * When on, items destroyed at inner positions 1 and the last real page are stashed and handed
     * back if that position is built again.
     */
    private boolean mBoundaryCaching = DEFAULT_BOUNDARY_CASHING;

    private UPHKLoopPagerAdapterWrapper mAdapter;
    private AutoScrollHandler mHandler;
    private boolean mStarted;  // if auto started
    /**
     * Listeners from addOnPageChangeListener; the list is created on first add and receives real
     * positions only.
     */
    private List<ViewPager.OnPageChangeListener> mOnPageChangeListeners;

    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The ViewPager observes the wrapper, not the real adapter, so the wrapper must be
            // notified; its notify also drops stashed boundary items from old data.
            mAdapter.notifyDataSetChanged();

            // getCount here is the wrapped count, real pages plus two.
            setOffscreenPageLimit(Math.min(mAdapter.getCount(), sMaxCacheSize));
        }
    };

    private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
        // Starting at -1 lets the first real events pass the change checks.
        private float mPreviousOffset = -1;
        private float mPreviousPosition = -1;

        public void onPageSelected(int position) {
            int realPosition = mAdapter.toRealPosition(position);
            // Snapping from a boundary copy to its real page selects a second inner position with
            // the same real position; this check forwards only the first.
            if (mPreviousPosition != realPosition) {
                mPreviousPosition = realPosition;
                if (mOnPageChangeListeners != null) {
                    for (OnPageChangeListener listener : mOnPageChangeListeners) {
                        listener.onPageSelected(realPosition);
                    }
                }
            }
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int realPosition = position;
            if (mAdapter != null) {
                realPosition = mAdapter.toRealPosition(position);

                // Offset zero on two calls in a row means the pager rests on the page; at inner 0
                // or count-1 it jumps without animation to the mirrored real page, e.g. with 3
                // real pages inner 4 maps to real 0 and moves to inner 1.
                if (positionOffset == 0
                        && mPreviousOffset == 0
                        && (position == 0 || position == mAdapter.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
            }

            mPreviousOffset = positionOffset;
            if (mOnPageChangeListeners != null) {

                if (mAdapter != null) {
                    if (realPosition != mAdapter.getRealCount() - 1) {
                        for (ViewPager.OnPageChangeListener listener : mOnPageChangeListeners) {
                            listener.onPageScrolled(realPosition,
                                    positionOffset,
                                    positionOffsetPixels);
                        }
                    } else {
                        // Between the last real page and the trailing copy, listeners get no
                        // fractional offset: past halfway they see page 0, otherwise the last
                        // page, both with offset 0.
                        if (positionOffset > .5) {
                            for (ViewPager.OnPageChangeListener listener : mOnPageChangeListeners) {
                                listener.onPageScrolled(0, 0, 0);
                            }
                        } else {
                            for (ViewPager.OnPageChangeListener listener : mOnPageChangeListeners) {
                                listener.onPageScrolled(realPosition, 0, 0);
                            }
                        }
                    }
                }

            }
        }

        public void onPageScrollStateChanged(int state) {
            if (mAdapter != null) {
                // super gives the raw inner position, since this class's getCurrentItem returns
                // the real one.
                int position = UPHKLoopViewPager.super.getCurrentItem();
                int realPosition = mAdapter.toRealPosition(position);
                if (state == ViewPager.SCROLL_STATE_IDLE
                        && (position == 0 || position == mAdapter.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
            }

            // A drag cancels pending auto steps; idle queues a new one only if start was called
            // and stop has not been called since.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mHandler.stopScroll();
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (mStarted) {
                    mHandler.startScroll();
                }
            }

            if (mOnPageChangeListeners != null) {
                for (ViewPager.OnPageChangeListener listener : mOnPageChangeListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        }
    };

    public UPHKLoopViewPager(Context context) {
        super(context);
        init();
    }

    public UPHKLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered through super so ViewPager itself calls the internal listener instead of
        // adding it to the public list.
        super.addOnPageChangeListener(mOnPageChangeListener);
        mHandler = new AutoScrollHandler(this);
    }

    public void setBoundaryCaching(boolean caching) {
        mBoundaryCaching = caching;
        if (mAdapter != null) {
            mAdapter.setBoundaryCaching(caching);
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<OnPageChangeListener>();
        }

        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mOnPageChangeListeners != null) {
            mOnPageChangeListeners.remove(listener);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            // The observer was registered on the real adapter, so it is removed from there before
            // the wrapper is dropped.
            mAdapter.getRealAdapter().unregisterDataSetObserver(mObserver);
            mAdapter = null;
        }

        if (adapter != null) {
            mAdapter = new UPHKLoopPagerAdapterWrapper(adapter);
            mAdapter.setBoundaryCaching(mBoundaryCaching);
            adapter.registerDataSetObserver(mObserver);
        }

        super.setAdapter(mAdapter);

        // Posted so it runs after the pager has taken the new adapter, placing the first real page
        // at inner 1 instead of the trailing-page copy at inner 0.
        post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    setCurrentItem(0, false);
                }
            }
        });

    }

    public void start() {
        mStarted = true;
        mHandler.startScroll();
    }

    public void stop() {
        mStarted = false;
        mHandler.stopScroll();
    }

    public PagerAdapter getAdapter() {
        // Returns the caller's adapter, not the wrapper.
        return mAdapter != null ? mAdapter.getRealAdapter() : null;
    }

    public int getCurrentItem() {
        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mAdapter.toInnerPosition(item), smoothScroll);
    }

    public void setCurrentItem(int item) {
        // Auto scroll calls this with getCurrentItem()+1: with 3 real pages on page 2 that gives
        // 3, toInnerPosition maps it to the trailing copy at inner 4, and the idle snap then moves
        // to inner 1.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    private static class UPHKLoopPagerAdapterWrapper extends PagerAdapter {
        private PagerAdapter mAdapter;
        private SparseArray<DestroyedItem> mToDestroy = new SparseArray<DestroyedItem>();
        private boolean mBoundaryCaching;

        UPHKLoopPagerAdapterWrapper(PagerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public void notifyDataSetChanged() {
            mToDestroy.clear();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            int count = mAdapter.getCount();
            // Empty real data yields no pages at all rather than just the two copies.
            return count > 0 ? count + 2 : 0;
        }

        private void setBoundaryCaching(boolean flag) {
            mBoundaryCaching = flag;
        }

        private int getRealFirstPosition() {
            return 1;
        }

        private int getRealLastPosition() {
            return getRealFirstPosition() + getRealCount() - 1;
        }

        private int getRealCount() {
            return mAdapter.getCount();
        }

        private PagerAdapter getRealAdapter() {
            return mAdapter;
        }

        private int toInnerPosition(int realPosition) {
            return realPosition + 1;
        }

        private int toRealPosition(int position) {
            int realCount = getRealCount();
            if (realCount == 0) {
                return 0;
            }

            // Modulo alone leaves -1 for inner 0; adding realCount turns it into the last page,
            // e.g. realCount 3: inner 0 → 2, 1 → 0, 4 → 0.
            int realPosition = (position - 1) % realCount;
            if (realPosition < 0) {
                realPosition += realCount;
            }

            return realPosition;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = position;

            // fragment adapters keep the inner position, other adapters get the real one
            if (!(mAdapter instanceof FragmentPagerAdapter)
                    && !(mAdapter instanceof FragmentStatePagerAdapter)) {
                realPosition = toRealPosition(position);
            }
            if (mBoundaryCaching) {
                // Stashed items are keyed by inner position, so one is reused only when that same
                // inner position is rebuilt.
                DestroyedItem destroyed = mToDestroy.get(position);
                if (destroyed != null) {
                    mToDestroy.remove(position);
                    return destroyed.item;
                }
            }
            return mAdapter.instantiateItem(container, realPosition);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int realFirst = getRealFirstPosition();
            int realLast = getRealLastPosition();
            int realPosition = position;

            // fragment adapters keep the inner position, other adapters get the real one
            if (!(mAdapter instanceof FragmentPagerAdapter)
                    && !(mAdapter instanceof FragmentStatePagerAdapter)) {
                realPosition = toRealPosition(position);
            }
            // Only inner positions 1 and realCount are stashed while caching is on; all other
            // positions go straight to the real adapter.
            if (mBoundaryCaching && (position == realFirst || position == realLast)) {
                mToDestroy.put(position, new DestroyedItem(container, realPosition, object));
            } else {
                mAdapter.destroyItem(container, realPosition, object);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public Parcelable saveState() {
            return mAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable bundle, ClassLoader classLoader) {
            mAdapter.restoreState(bundle, classLoader);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The inner position is passed through without mapping.
            mAdapter.setPrimaryItem(container, position, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mAdapter.finishUpdate(container);
        }
    }

    private static class DestroyedItem {
        ViewGroup container;
        int position;
        Object item;

        DestroyedItem(ViewGroup container, int position, Object item) {
            this.container = container;
            this.position = position;
            this.item = item;
        }
    }

    /**
     * Holds the pager weakly so queued messages don't keep it alive.
     */
    private static class AutoScrollHandler extends Handler {
        private boolean paused;
        private long intervalMs = 5 * 1000L;  // default interval: 5 second
        private WeakReference<UPHKLoopViewPager> pagerRef;

        AutoScrollHandler(UPHKLoopViewPager viewPager) {
            pagerRef = new WeakReference<UPHKLoopViewPager>(viewPager);
        }

        @Override
        public void handleMessage(Message message) {
            // Each handled message queues the next, so one chain of steps runs until paused or
            // cleared.
            if (paused) {
                return;
            }
            UPHKLoopViewPager pager = pagerRef.get();
            if (pager != null) {
                // With no adapter or no pages no further message is queued, and the chain ends
                // until startScroll runs again.
                if (pager.mAdapter != null && pager.mAdapter.getCount() != 0) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);

                    // interval time for cycling loop
                    sendEmptyMessageDelayed(0, intervalMs);
                }
            }
        }

        void startScroll() {
            paused = false;
            // Clearing pending messages first keeps repeated starts from stacking chains.
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(0, intervalMs);
        }

        void stopScroll() {
            paused = true;
            removeCallbacksAndMessages(null);
        }
    }

}
