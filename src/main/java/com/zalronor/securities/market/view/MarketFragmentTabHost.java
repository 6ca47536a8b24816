/*
 * Shows a row of tab views and switches fragments in a container when a tab is selected. The tabs
 * are either stretched evenly or placed in a horizontal scroll view with a shadow on the right
 * edge. init must supply the fragment manager, container id and fragments before selectTab runs,
 * and one of the setTabs methods must run before the tab-count and tab-view getters. A tap on a
 * tab only reports its index to the listener, which is expected to call selectTab; that method
 * swaps fragments in one transaction and scrolls the row toward the chosen tab.
 */
package com.zalronor.securities.market.view;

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
import com.zalronor.securities.market.MarketResource;

import java.util.HashSet;

/**
 * 行情列表插件选项卡视图<br/>
 * 此选项卡视图有2种模式，是否可滑动的模式
 */

public class MarketFragmentTabHost extends RelativeLayout implements View.OnClickListener {

    private LinearLayout tabContainer;//装标签的容器
    private View shadowView;
    private HorizontalScrollView scrollView;

    private FragmentManager fragmentManager;
    private int containerId;
    private Fragment[] fragments;
    /**
     * Tags this host has added, so it never adds a fragment twice under the same tag.
     */
    private HashSet<String> addedTags = new HashSet<>();
    private OnTabChangedListener tabListener;
    private int visibleTabCount;
    private int currentTab;

    public MarketFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketFragmentTabHost(Context context) {
        this(context, null);
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.tabListener = listener;
    }

    public void init(FragmentManager fm, int containerId, Fragment[] fragments) {
        this.fragmentManager = fm;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    /**
     * Each call throws away the previous tabs and the shadow; with no scroll view,
     * scrollToTabIfNeeded does nothing.
     */
    public void setTabs(View[] tabs) {
        removeAllViews();

        scrollView = null;
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addTabViews(tabs, 0);
    }

    public void setScrollableTabs(View[] tabs, int visibleCount, int width) {
        removeAllViews();

        this.visibleTabCount = visibleCount;
        scrollView = new HorizontalScrollView(getContext()) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);

                // The shadow hints that more tabs lie to the right. It hides once the scroll
                // offset reaches the last tab's right edge minus the visible width.
                if (l >= getTabView(getTabCount() - 1).getRight() - getWidth()) {
                    shadowView.setVisibility(View.GONE);
                } else {
                    shadowView.setVisibility(View.VISIBLE);
                }
            }
        };
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        shadowView = new View(getContext());
        shadowView.setBackgroundResource(MarketResource.DrawableRes2.market_tab_shadow);
        int shadowWidth = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_tab_shadow_width);
        LayoutParams lp = new LayoutParams(shadowWidth, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT, TRUE);
        addView(shadowView, lp);

        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Integer division: width 1080 with visibleCount 4 gives 270 px per tab. A visibleCount of
        // 0 throws ArithmeticException, and a result of 0 makes the tabs weighted as in setTabs.
        int tabWidth = width / visibleCount;
        addTabViews(tabs, tabWidth);
    }

    private void addTabViews(View[] tabs, int width) {
        for (int i = 0; i < tabs.length; i++) {
            // onClick reads this index tag back, so a tab view's tag must not be overwritten.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            // Zero width with weight 1 splits the container evenly among all tabs.
            if (width == 0) {
                lp.weight = 1;
            }
            tabContainer.addView(tabs[i], lp);
        }
        // New tabs always start at index 0, so the next selectTab treats fragment 0 as the
        // previous one.
        currentTab = 0;
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    public View getTabView(int i) {
        return tabContainer.getChildAt(i);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void selectTab(int tab) {
        // Only indexes past the end are clamped; a negative index fails on the array access.
        if (tab >= fragments.length) {
            tab = fragments.length - 1;
        }
        final Fragment preFragment = fragments[this.currentTab];
        final Fragment fragment = fragments[tab];
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Detaching keeps the fragment instance but tears down its view, while the web fragment is
        // only hidden, so its view survives.
        if (preFragment != fragment && preFragment.isAdded()) {
            if (preFragment instanceof UPHKWebFragment) {
                ft.hide(preFragment);// webView是缓存的
            } else {
                ft.detach(preFragment);
            }
        }
        // The new fragment is brought back the same way it was put away, and is added fresh only
        // if it was never added.
        if (fragment.isDetached()) {
            ft.attach(fragment);
        } else if (fragment.isHidden()) {
            ft.show(fragment);
        } else if (!fragment.isAdded()) {
            attachFragment(ft, fragment, fragmentTag(tab));
        }
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // On failure, currentTab stays as it was and no scrolling happens.
            return;// java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
        }

        this.scrollToTabIfNeeded(this.currentTab, tab);
        this.currentTab = tab;
    }

    /**
     * Example with visibleTabCount 4: selecting tab 2 or later scrolls toward the last tab, and
     * tab 0 or 1 scrolls back to the start. The scroll is posted so it runs after layout, when tab
     * positions are known.
     */
    private void scrollToTabIfNeeded(int pre, int now) {
        if (this.scrollView == null || pre == now) {
            return;
        }
        // 选中的处于后半部分，向左滑动
        if (now >= visibleTabCount / 2) {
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

    private String fragmentTag(int tab) {
        // For example, container id 5 and tab 2 give "android:tab:5:2", so a fragment left under
        // that tag earlier can be found again.
        return "android:tab:" + containerId + ":" + tab;
    }

    private void attachFragment(FragmentTransaction ft, Fragment fragment, String tag) {
        // A fragment already registered under this tag, such as one the manager restored, is
        // removed first so the given instance takes its place.
        Fragment cachedFragment = fragmentManager.findFragmentByTag(tag);
        if (cachedFragment != null) {
            ft.remove(cachedFragment);
            addedTags.remove(tag);
        }
        if (!addedTags.contains(tag)) {
            ft.add(containerId, fragment, tag);
            addedTags.add(tag);
        }
    }

    @Override
    public void onClick(View v) {
        // This is the index set in addTabViews; the tab is not selected here but left to the
        // listener.
        int index = (int) v.getTag();
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }
    }

    public interface OnTabChangedListener {
        void onTabSelected(int index);
    }
}
