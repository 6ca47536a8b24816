/*
 * Lays out equal-width tab views in a horizontal strip and switches between fragments in one
 * container. setup must run before setTabs, because setTabs first clears each tab's fragment
 * through the stored FragmentManager. A tab click asks the listener whether to proceed, then
 * switchTab handles the old and new fragment in a single committed transaction. Each index maps to
 * a tag built from the container id. attachedTags records tags this class has added, so one tag is
 * not added twice.
 */
package com.zalronor.securities.home.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalronor.securities.framework.fragment.SwitchableFragment;

import java.util.HashSet;

public class MainTabHost extends LinearLayout implements View.OnClickListener {

    /**
     * onTabSelecting runs only for clicks and can return false to cancel the switch. onTabSelected
     * runs after every switch, including setCurrentTab calls made from code.
     */
    interface OnTabChangedListener {
        boolean onTabSelecting(int index);

        void onTabSelected(int index);
    }

    private FragmentManager fragmentManager;
    private int containerId;
    private Fragment[] fragments;
    private final HashSet<String> attachedTags = new HashSet<>();
    /**
     * A value of -1 means no tab is selected. setTabs resets it, so the next setCurrentTab always
     * switches.
     */
    private int currentTab = -1;
    private OnTabChangedListener tabChangedListener;

    public MainTabHost(Context context) {
        this(context, null);
    }

    public MainTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setTabs(View[] tabs) {
        this.removeAllViews();
        removeAllTabFragments(tabs);
        for (int i = 0; i < tabs.length; i++) {
            // onClick reads this index back to know which tab was pressed.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
            // Zero width with weight 1 splits the strip evenly, so four tabs each get a quarter.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            this.addView(tabs[i], lp);
        }
        currentTab = -1;
    }

    public void setup(FragmentManager fm,
                      int containerId, Fragment[] fragments) {
        fragmentManager = fm;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public Fragment getCurrentFragment() {
        if (currentTab < 0) {
            return null;
        }
        // Assumes setup has been called with an array that covers every tab index.
        return fragments[currentTab];
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        // Counts child views, which equals the number of tabs only while nothing else is added to
        // this layout.
        return getChildCount();
    }

    @Override
    public void onClick(View v) {
        int tabIndex = (int) v.getTag();

        boolean accept = true;
        if (tabChangedListener != null) {
            accept = tabChangedListener.onTabSelecting(tabIndex);
        }

        if (accept) {
            this.setCurrentTab(tabIndex);
        }
    }

    public void setCurrentTab(int index) {
        // Selecting the current tab again does nothing and does not notify the listener.
        if (currentTab == index) {
            return;
        }
        // currentTab is updated only after the switch, so switchTab still receives the old index.
        switchTab(currentTab, index);
        currentTab = index;

        if (tabChangedListener != null) {
            tabChangedListener.onTabSelected(index);
        }
    }

    public View getTabView(int index) {
        return this.getChildAt(index);
    }

    private void removeAllTabFragments(View[] tabs) {
        FragmentTransaction transaction = fragmentManager.a();
        for (int i = 0; i < tabs.length; i++) {
            removeFragment(transaction, tagFor(i));
        }
        transaction.b();
    }

    private void switchTab(int oldTabIndex, int newTabIndex) {
        FragmentTransaction transaction = fragmentManager.a();
        Fragment oldFragment = oldTabIndex < 0 ? null : fragments[oldTabIndex];
        Fragment newFragment = fragments[newTabIndex];

        // This branch is reached with index -1 before the first selection, or when the old slot
        // holds null. In either case only a fragment found under that index's tag is cleared, for
        // example "android:tab:5:-1".
        if (oldFragment == null) {
            removeFragment(transaction, tagFor(oldTabIndex));
        } else {
            // When old and new are the same object, as after replaceFragment, the old fragment is
            // left alone.
            if (oldFragment != newFragment) {
                if (oldFragment.W()) {
                    // SwitchableFragment instances go through c and all other fragments go through
                    // b.
                    if (oldFragment instanceof SwitchableFragment) {
                        transaction.c(oldFragment);
                    } else {
                        transaction.b(oldFragment);
                    }
                }
            }
        }

        if (newFragment.X()) {
            transaction.a(newFragment);
        } else if (newFragment.Y()) {
            transaction.e(newFragment);
        } else {
            // The fragment is added under its tab's tag only when X() and Y() are both false and
            // W() is false.
            if (!newFragment.W()) {
                addFragment(transaction, newFragment, tagFor(newTabIndex));
            }
        }
        transaction.b();
    }

    private String tagFor(int index) {
        // For container id 5 and index 2 this returns "android:tab:5:2". The same string is used
        // to find, add and remove that tab's fragment.
        return "android:tab:" + containerId + ":" + index;
    }

    private void addFragment(FragmentTransaction transaction, Fragment fragment, String tag) {
        // Clearing any fragment already under the tag also drops the tag from attachedTags. As a
        // result, the check below only blocks a tag recorded here that the manager did not find.
        removeFragment(transaction, tag);
        if (!attachedTags.contains(tag)) {
            transaction.a(containerId, fragment, tag);
            attachedTags.add(tag);
        }
    }

    private void removeFragment(FragmentTransaction transaction, String tag) {
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (f != null) {
            transaction.d(f);
            attachedTags.remove(tag);
        }
    }

    /**
     * Uses the passed manager, not the one given to setup.
     */
    public void replaceFragment(FragmentManager fm, int index, Fragment newFragment) {
        FragmentTransaction transaction = fm.a();
        Fragment oldFragment = fragments[index];
        String tag = tagFor(index);
        if (oldFragment != newFragment) {
            if (oldFragment.W()) {
                transaction.b(oldFragment);
            }
            removeFragment(transaction, tag);
            // The array is updated before switchTab runs, so switchTab reads the new fragment.
            fragments[index] = newFragment;
            transaction.b();
            if (currentTab == index) {
                // switchTab is called directly because setCurrentTab would return early for the
                // same index. With old and new now equal, only the new fragment is handled.
                switchTab(currentTab, index);
            }

        }
    }

    public void setOnTabChangedListener(OnTabChangedListener l) {
        tabChangedListener = l;
    }
}
