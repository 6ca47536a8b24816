/*
 * Horizontal strip of equally weighted tab views paired by index with a fragment array, showing
 * one fragment at a time in a container. setup must run before switchTab or replaceFragment, and
 * setTabViews stores each tab's index as its tag. A tab click only reports its index to the
 * listener; the caller then calls switchTab, which detaches the previous fragment and attaches or
 * adds the new one in one transaction.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * fragment域切换主控件
 */
public class UPHKFragmentTabHost extends LinearLayout implements View.OnClickListener {

    private int containerId;
    private OnTabChangedListener listener;

    private Fragment[] fragments;
    private int currentTab;

    public UPHKFragmentTabHost(Context context) {
        this(context, null);
    }

    public UPHKFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    public void setup(int cId, Fragment[] frags) {
        containerId = cId;
        fragments = frags;
    }

    public void setTabViews(View[] views) {
        removeAllViews();

        for (int i = 0; i < views.length; i++) {
            // The index stored as tag is read back in onClick to report which tab was pressed.
            views[i].setTag(i);
            views[i].setOnClickListener(this);
            // Zero width with weight 1 splits the strip's width evenly among the tabs.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            addView(views[i], params);
        }

        currentTab = 0;
    }

    public int getTabCount() {
        return getChildCount();
    }

    public View getTabView(int index) {
        return getChildAt(index);
    }

    public int getCurrentTab() {
        return currentTab;
    }


    public void switchTab(FragmentManager fm, int index) {
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment lastFrag = fragments[currentTab];
        Fragment curFrag = fragments[index];

        // Detach keeps the fragment in the manager with its state while its view is torn down, so
        // switching back reattaches it instead of rebuilding it.
        if (lastFrag != curFrag && lastFrag.isAdded()) {
            transaction.detach(lastFrag);
        }

        if (curFrag.isDetached()) {
            transaction.attach(curFrag);
        } else if (!curFrag.isAdded()) {
            // A fragment never added goes in through replace, which also clears anything else in
            // the container.
            transaction.replace(containerId, curFrag);
        }

        // If the commit throws, currentTab keeps the old index, so the next switch still detaches
        // the fragment actually shown.
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            return;
        }

        currentTab = index;

    }

    public void replaceFragment(FragmentManager fm, int index, Fragment frag) {
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment lastFrag = fragments[index];


        if (lastFrag != frag) {
            if (lastFrag.isAdded()) {
                transaction.detach(lastFrag);
            }

            transaction.remove(lastFrag);
            fragments[index] = frag;

            transaction.commitAllowingStateLoss();

            // In switchTab both lastFrag and curFrag are then the new fragment, so nothing is
            // detached and the new fragment is added through replace.
            if (currentTab == index) {
                switchTab(fm, index);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (listener != null) {
            listener.onTabChanged(index);
        }
    }


    public static interface OnTabChangedListener {
        public void onTabChanged(int index);
    }
}
