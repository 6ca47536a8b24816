/*
 * Shows fragments registered through addFragment as ViewPager pages, and batches all their
 * fragment changes into one transaction per update pass. The pager calls startUpdate, then
 * instantiateItem and destroyItem, which open mCurTransaction only when needed, then
 * setPrimaryItem, and finally finishUpdate, which commits the transaction and runs it. Pages that
 * leave the pager are detached rather than removed, so they stay in the FragmentManager under
 * their tag and can be reattached later. The primary page gets menu visibility, the user-visible
 * hint and setActiveState(true), and the page it replaces gets all three set to false.
 */
package com.zalronor.securities.market.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalronor.securities.market.RefreshControl;

import java.util.ArrayList;

/**
 * 行情界面ViewPager的基类PagerAdapter
 *
 */
public class MarketFragmentPagerAdapter extends PagerAdapter {
    /**
     * Titles and fragments are parallel lists indexed by page position; addFragment appends to
     * both so that index i in one matches index i in the other.
     */
    private final ArrayList<String> mTitles = new ArrayList<>();
    private final ArrayList<RefreshControl> mFragments = new ArrayList<>();
    final FragmentManager mFragmentManager;
    /**
     * Shared with subclasses and null between update passes; instantiateItem or destroyItem opens
     * it, and finishUpdate commits it and clears it.
     */
    FragmentTransaction mCurTransaction = null;
    /**
     * Page that setPrimaryItem last made visible; null until the first call.
     */
    private Fragment mCurrentPrimaryItem = null;

    public MarketFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public void addFragment(String title, RefreshControl fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    public RefreshControl getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragment tags and the add call both use the container id, so a pager with no id cannot
        // have its pages placed or found again.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // The tag is built from this id, which is the position itself; for example, container id
        // 100 and position 2 give the tag "android:switcher:100:2".
        long itemId = getItemId(position);

        // Do we already have this fragment?
        Fragment fragment = (Fragment) getItem(position);
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment2 = mFragmentManager.findFragmentByTag(name);
        // The same instance under this tag means the page was detached earlier, so it is only
        // reattached. A different instance under the tag is stale, so it is removed and the
        // adapter's own instance is added in its place.
        if (fragment2 != null && fragment2 == fragment) {
            mCurTransaction.attach(fragment2);
            fragment = fragment2;
        } else {
            if (fragment2 != null) {
                mCurTransaction.remove(fragment2);
            }
            mCurTransaction.add(container.getId(), fragment, name);
        }

        // A new page starts hidden and inactive until setPrimaryItem chooses it.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // Detach keeps the fragment and its tag in the manager, so that instantiateItem can find
        // and reattach it.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Does nothing when the same page is reported again, so the active-state callbacks fire
        // only when the page changes.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
                ((RefreshControl) mCurrentPrimaryItem).setActiveState(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
                ((RefreshControl) fragment).setActiveState(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitAllowingStateLoss still commits after the host has saved its state, and
            // executePendingTransactions applies the changes at once instead of on a later pass.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is a fragment, and it is matched to a pager child through the
        // fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    public long getItemId(int position) {
        return position;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
