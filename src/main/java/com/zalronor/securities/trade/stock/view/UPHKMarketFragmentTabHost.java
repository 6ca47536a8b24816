/*
 * Hosts a row of tab views over an array of fragments placed in one container, where tab i
 * corresponds to fragments[i]. setup must be called before selectTab, and setTabViews builds the
 * tab strip. A click only reports the tab's index to the listener; the fragment switch happens
 * when selectTab is called. selectTab swaps fragments in one transaction: outgoing web fragments
 * are hidden and others detached, while the incoming one is attached, shown or added under a tag.
 * addedTags records which tags this host has added.
 */
package com.zalronor.securities.trade.stock.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalronor.securities.comm.webview.UPHKWebFragment;

import java.util.HashSet;

/**
 * 用Fragment作为Tab窗口用
 *
 */
public class UPHKMarketFragmentTabHost extends RelativeLayout implements View.OnClickListener {

    public interface OnTabChangedListener {
        void onTabSelected(int tagIndex);
    }

    private FragmentManager fragmentManager;
    private Fragment[] fragments;
    private LinearLayout tabContainer;
    private HorizontalScrollView scrollView;
    private int currentTab;
    private int visibleTabCount;
    private int containerId;
    private OnTabChangedListener listener;

    /**
     * Guards addFragment against adding a second fragment under a tag this host already added.
     */
    private HashSet<String> addedTags = new HashSet<>();

    public UPHKMarketFragmentTabHost(Context context) {
        super(context);
    }

    public UPHKMarketFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    public void setup(FragmentManager fm, int containerId, Fragment[] fragments) {
        fragmentManager = fm;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public void setTabViews(View[] tabs) {
        // Drops any previous strip; scrollView becomes null, so scrollToTab does nothing for this
        // layout.
        removeAllViews();
        scrollView = null;

        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 添加可见的Tab控件
        addTabViews(tabs, 0);
    }

    /**
     * The second argument is used as the tab width: 0 with weight 1 splits the row equally, a
     * non-zero value gives fixed pixel widths without weight. currentTab is reset to 0 without
     * touching any fragment.
     */
    private void addTabViews(View[] tabs, int isSrcollViewTab) {

        for (int i = 0; i < tabs.length; i++) {
            // onClick reads this tag back as the tab index.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
            // 宽度为0时所有tab等分
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(isSrcollViewTab, ViewGroup.LayoutParams.MATCH_PARENT);
            if (isSrcollViewTab == 0) {
                lp.weight = 1f;
            }
            tabContainer.addView(tabs[i], lp);
        }
        currentTab = 0;
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    public View getTabView(int index) {
        return tabContainer.getChildAt(index);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void selectTab(int index) {
        // Too-large indexes are clamped: with 3 fragments, selectTab(5) selects index 2.
        if (index >= fragments.length) {
            // 超过设定范围，选中最后一个
            index = fragments.length - 1;
        }

        final Fragment current = fragments[currentTab], target = fragments[index];
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        // Reselecting the current tab skips this; the target is then already added and visible, so
        // the transaction does nothing.
        if (current != target && current.isAdded()) {
            // Web fragments are only hidden, so they keep their view hierarchy, which detaching
            // would destroy.
            if (current instanceof UPHKWebFragment) {
                ft.hide(current);
            } else {
                ft.detach(current);
            }
        }
        // A detached fragment is reattached, a hidden one shown, and one never added is added with
        // its tab tag.
        if (target.isDetached()) {
            ft.attach(target);
        } else if (target.isHidden()) {
            ft.show(target);
        } else if (!target.isAdded()) {
            addFragment(ft, target, makeTabTag(index));
        }
        // If the commit throws, currentTab and the scroll position stay on the previous tab.
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            return;
        }
        scrollToTab(currentTab, index);
        currentTab = index;
    }

    private void scrollToTab(int before, int current) {
        if (scrollView == null || before == current) {
            return;
        }
        // Targets at or past half of visibleTabCount scroll to the last tab's left edge, others
        // back to the first tab; post defers this until after pending layout.
        if (current >= visibleTabCount / 2) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(getTabView(getTabCount() - 1).getLeft(), 0);
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(getTabView(0).getLeft(), 0);
                }
            });
        }
    }

    private String makeTabTag(int index) {
        // For container 5 and index 2 this gives "android:tab:5:2", so equal indexes in different
        // containers get different tags.
        return "android:tab:" + containerId + ":" + index;
    }

    private void addFragment(FragmentTransaction ft, Fragment fragment, String tag) {
        final Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        // A fragment already in the manager under this tag is removed and replaced by the one from
        // the array.
        if (fragmentByTag != null) {
            ft.remove(fragmentByTag);
            addedTags.remove(tag);
        }
        if (!addedTags.contains(tag)) {
            ft.add(containerId, fragment, tag);
            addedTags.add(tag);
        }
    }

    @Override
    public void onClick(View v) {
        // Index set by addTabViews; the listener decides whether to call selectTab.
        final int tagIndex = (Integer) v.getTag();
        if (listener != null) {
            listener.onTabSelected(tagIndex);
        }
    }
}
