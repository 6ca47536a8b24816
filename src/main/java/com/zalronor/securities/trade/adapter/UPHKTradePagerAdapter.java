/*
 * Pages a fixed set of fragments in a ViewPager, each registered once through addFragment with an
 * optional title. instantiateItem and destroyItem queue attach, add, remove and detach steps on
 * one shared FragmentTransaction, which finishUpdate commits. setPrimaryItem gives menu visibility
 * and the user-visible hint only to the current page. Fragments are tagged by container id and
 * position, so a fragment already in the FragmentManager is reattached rather than added twice.
 */
package com.zalronor.securities.trade.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalronor.securities.base.fragment.UPHKBaseFragment;

import java.util.ArrayList;

public class UPHKTradePagerAdapter extends PagerAdapter {

    /**
     * Titles and fragments are always added together, so both lists stay the same length and index
     * i in one matches index i in the other.
     */
    private final ArrayList<String> mPageTitle = new ArrayList<String>();
    private final ArrayList<UPHKBaseFragment> mFragments = new ArrayList<UPHKBaseFragment>();

    private final FragmentManager mFragmentManager;
    /**
     * Opened by the first instantiate or destroy call of an update pass and cleared in
     * finishUpdate, so each pass uses one transaction.
     */
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;

    public UPHKTradePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public void addFragment(UPHKBaseFragment fragment) {
        addFragment(null, fragment);
    }

    public void addFragment(String title, UPHKBaseFragment fragment) {
        mPageTitle.add(title);
        mFragments.add(fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitle.get(position);
    }

    @Override
    public int getCount() {
        return mPageTitle.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);
        Fragment fragment = getItem(position);
        final String name = makeFragmentName(container.getId(), itemId);
        Fragment fromMgr = mFragmentManager.findFragmentByTag(name);
        // The tag names a slot, not an instance. A different fragment found under this tag is
        // removed and the held one is added in its place, while the same instance is only
        // reattached.
        if (fromMgr != null && fromMgr == fragment) {
            mCurTransaction.attach(fromMgr);
        } else {
            if (fromMgr != null) {
                mCurTransaction.remove(fromMgr);
            }
            mCurTransaction.add(container.getId(), fragment, name);
            fromMgr = fragment;
        }

        // A newly shown page that is not current starts with its menu and user-visible hint off
        // until setPrimaryItem selects it.
        if (fromMgr != mCurrentPrimaryItem) {
            fromMgr.setMenuVisibility(false);
            fromMgr.setUserVisibleHint(false);
        }

        return fromMgr;
    }

    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager with its state, so instantiateItem can later
        // find it by tag and attach it again.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            try {
                // Commits synchronously and allows state loss. Any exception is caught and
                // ignored, and the transaction is dropped either way, so the next pass opens a new
                // one.
                mCurTransaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
            }
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a view when the fragment's root view is that view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved and restoreState does nothing, so after a restore the pages come only
        // from fragments added again through addFragment.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public long getItemId(int position) {
        return position;
    }

    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * Example: container id 100 and position 2 give the tag android:switcher:100:2.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
