/*
 * Controls a tab strip of six chart fragments: two minute charts and four K-line charts. The last
 * tab is a "more" tab; tapping it opens a popup of five options, and the chosen option sets the
 * K-line type of the last fragment to between 4 and 8. The selected tab and the last chosen option
 * are kept in static fields, so a later panel and onResume can restore them. initView must run
 * before the other public methods, because it creates the fragments and looks up the tab host.
 * Quote data is forwarded both to the IndicatorSelector and to whichever fragment is currently
 * shown.
 */
package com.zalronor.securities.trade.stock.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketBaseFragment;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketKLineFragment;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketMinuteFragment;
import com.zalronor.securities.trade.stock.view.UPHKMarketFragmentTabHost;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendExtraView;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendView;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.sdk.quote.QuoteData;

import java.util.List;

/**
 * 走势图面板
 *
 */
public final class TrendPanel implements View.OnClickListener, IndicatorSelector.FragmentHost, UPHKMarketFragmentTabHost.OnTabChangedListener, UPHKMarketTrendView.IndexChangeListener {
    /**
     * Shared by all instances. It holds the tab to show, clamped to the "more" index by selectTab.
     */
    private static int currentTab = 0;
    /**
     * Shared by all instances. It holds the last popup option picked, with -1 meaning none.
     */
    private static int lastClickedOption = -1;

    private final Context context;
    private final IndicatorSelector loader;
    private final Fragment fragment;

    private UPHKMarketFragmentTabHost tabHost;
    private UPHKMarketTrendExtraView extraView;
    private DropDownPopupWindow popupWindow;

    private UPHKMarketBaseFragment[] fragments;
    private String[] minuteOptions;
    private int moreTabIndex;
    private QuoteData quoteData;
    private String[] tabTitles;
    /**
     * Option in effect for this panel, compared with lastClickedOption in onResume to detect a
     * change made elsewhere. updateMoreTitle rewrites it, and -1 means none.
     */
    private int minuteOptionIndex = lastClickedOption;

    public TrendPanel(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.loader = new IndicatorSelector(context, this);
    }

    public void setData(QuoteData quoteData) {
        this.quoteData = quoteData;
        this.loader.setStockQuote(quoteData);
        // Only the fragment currently shown receives the new quote.
        refreshFragmentData();
    }

    /**
     * 初始化视图
     */
    public void initView(View view, QuoteData quoteData) {
        this.quoteData = quoteData;
        Resources resources = context.getResources();
        minuteOptions = resources.getStringArray(TradeResources.ArrayRes.market_stock_minute_option);//分时选项
        tabTitles = resources.getStringArray(TradeResources.ArrayRes.market_stock_trend_tab_titles);//tab的title
        fragments = new UPHKMarketBaseFragment[]{
                // 前 2 个是分时图，后 4 个是 K 线
                UPHKMarketMinuteFragment.newInstance(1, this),
                UPHKMarketMinuteFragment.newInstance(5, this),
                UPHKMarketKLineFragment.newInstance(1, this),
                UPHKMarketKLineFragment.newInstance(2, this),
                UPHKMarketKLineFragment.newInstance(3, this),
                UPHKMarketKLineFragment.newInstance(4, this)
        };
        // The "more" tab is the last title, so its index depends on the length of the title array.
        moreTabIndex = tabTitles.length - 1;

        tabHost = (UPHKMarketFragmentTabHost) view.findViewById(TradeResources.IdRes.stock_trend_tab);
        tabHost.setup(fragment.getChildFragmentManager(), TradeResources.IdRes.stock_trend_fragment, fragments);
        tabHost.setOnTabChangedListener(this);

        extraView = (UPHKMarketTrendExtraView) view.findViewById(TradeResources.IdRes.stock_trend_extra_view);
        extraView.setOnClickListener(this);

        setupTabViews();
    }

    /**
     * 设置每个tab
     */
    private void setupTabViews() {
        View[] tabViews = new View[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            tabViews[i] = LayoutInflater.from(context).inflate(TradeResources.LayoutRes.up_hk_market_trend_tab_item, null);
            ((TextView) tabViews[i].findViewById(TradeResources.IdRes.tab_title)).setText(tabTitles[i]);
            if (isMoreTab(i)) {
                tabViews[i].findViewById(TradeResources.IdRes.tab_more).setVisibility(View.VISIBLE);
            }
        }
        tabHost.setTabViews(tabViews);
        // Restores the tab stored in the static field rather than starting at tab 0.
        showTab(currentTab);
    }

    public void refresh() {
        UPHKMarketBaseFragment fragment = getCurrentMarketFragment();
        if (fragment != null) {
            fragment.startRefreshData();
        }
    }

    public void setActive(boolean active) {
        for (UPHKMarketBaseFragment fragment : fragments) {
            fragment.setActiveState(active);
        }
    }

    public void onResume() {
        // Re-selects the tab when the tab host or the chosen "more" option no longer matches the
        // shared state. Otherwise it only reactivates the current fragment without rebuilding the
        // tab views.
        boolean isSameTab = tabHost.getCurrentTab() == currentTab;
        if (isMoreTab(currentTab)) {
            boolean isSameMinuteOption = minuteOptionIndex == lastClickedOption;
            if (!isSameTab || !isSameMinuteOption) {
                selectTab(currentTab);
            } else {
                activateCurrentTab();
            }
        } else if (isSameTab) {
            activateCurrentTab();
        } else {
            selectTab(currentTab);
        }
    }

    private void activateCurrentTab() {
        UPHKMarketBaseFragment currentFragment = getCurrentMarketFragment();
        currentFragment.onActive();
        if (currentFragment instanceof UPHKMarketKLineFragment) {
            applyKLineType((UPHKMarketKLineFragment) currentFragment);
        }
        // Tells the indicator selector whether a K-line tab (index 2 or higher) is showing.
        loader.updateMode(isKLineSelected());
    }

    /**
     * 根据“更多”中所选的选项改变K线图的type
     */
    private void applyKLineType(UPHKMarketKLineFragment fragment) {
        // The type is changed only while the "more" tab is current. Options 0 to 4 map to types 4
        // to 8, and any other value, including -1, falls back to 4.
        if (isMoreTab(tabHost.getCurrentTab())) {
            if (minuteOptionIndex == 0) {
                fragment.setType(4);
            } else if (minuteOptionIndex == 1) {
                fragment.setType(5);
            } else if (minuteOptionIndex == 2) {
                fragment.setType(6);
            } else if (minuteOptionIndex == 3) {
                fragment.setType(7);
            } else if (minuteOptionIndex == 4) {
                fragment.setType(8);
            } else {
                fragment.setType(4);
            }
        }
    }

    @Override
    public void onCrossStateChanged(boolean visible) {
        // The extra view is shown only while the crosshair is visible.
        if (extraView != null) {
            if (visible) {
                extraView.setVisibility(View.VISIBLE);
            } else {
                extraView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        return getCurrentMarketFragment();
    }

    @Override
    public void onMainAreaClick() {

    }

    @Override
    public void onViceAreaClick() {
        loader.applyDefaultVice();
    }

    @Override
    public void onIndexButtonClick() {
        loader.showPopup();
    }

    @Override
    public void onItemsUpdated(List<UPHKMarketTrendExtraView.TrendItem> items) {
        if (extraView != null) {
            extraView.setItemList(items);
        }
    }

    @Override
    public void onSelectionChanged(boolean touching, int position) {

    }

    @Override
    public void onClick(View v) {
        // A tap on the popup's shader area closes the popup.
        if (v.getId() == TradeResources.IdRes.shader_view) {
            dismissPopup();
        }
    }

    public UPHKMarketBaseFragment getCurrentMarketFragment() {
        return fragments[tabHost.getCurrentTab()];
    }

    @Override
    public boolean isOverlaySupported() {
        // Overlay is supported only on the first K-line tab, at index 2.
        return tabHost.getCurrentTab() == 2;
    }

    private boolean isKLineSelected() {
        return tabHost.getCurrentTab() >= 2;
    }

    @Override
    public void onTabSelected(int position) {
        // Tapping "more" opens the option popup without switching tabs. The switch happens in
        // optionClickListener once an option is picked.
        if (isMoreTab(position)) {
            showMinutePopup(getMoreTabView());
        } else {
            selectTab(position);
        }
    }

    private void selectTab(int position) {
        currentTab = position;
        // Any position past the "more" tab is clamped to it.
        if (currentTab >= moreTabIndex) {
            currentTab = moreTabIndex;
        }
        showTab(currentTab);
    }

    private void showTab(int position) {
        // This must run before activateCurrentTab, because it sets minuteOptionIndex, which
        // applyKLineType reads.
        updateTabViews(position);//更新tab的背景、分割线
        tabHost.selectTab(position);//显示选中的tab
        activateCurrentTab();//激活当前tab
        refreshFragmentData();
    }

    /**
     * 更新tab的背景、分割线
     */
    private void updateTabViews(int position) {
        for (int i = 0; i < tabHost.getTabCount(); i++) {
            View tabLayout = tabHost.getTabView(i);//得到每个tab
            if (i == position) {
                ((TextView) tabLayout.findViewById(TradeResources.IdRes.tab_title)).setSelected(true);//背景选中
                tabLayout.findViewById(TradeResources.IdRes.tab_indicator).setVisibility(View.VISIBLE);//tab下面的分割线
            } else {
                ((TextView) tabLayout.findViewById(TradeResources.IdRes.tab_title)).setSelected(false);
                tabLayout.findViewById(TradeResources.IdRes.tab_indicator).setVisibility(View.GONE);
            }
        }
        // The "more" title shows the chosen option only while that tab is selected. Otherwise it
        // falls back to the default title, and minuteOptionIndex is reset to -1.
        updateMoreTitle(isMoreTab(position) ? lastClickedOption : -1);
    }

    private void refreshFragmentData() {
        UPHKMarketBaseFragment currentFragment = getCurrentMarketFragment();
        // Fragments that are neither minute nor K-line fragments get no data.
        if (currentFragment instanceof UPHKMarketMinuteFragment) {//分时
            ((UPHKMarketMinuteFragment) currentFragment).setData(quoteData);
        } else if (currentFragment instanceof UPHKMarketKLineFragment) {//K线
            ((UPHKMarketKLineFragment) currentFragment).setData(quoteData);
        }
    }

    private boolean isMoreTab(int position) {
        return position == moreTabIndex;
    }

    private View getMoreTabView() {
        return tabHost.getTabView(moreTabIndex);
    }

    /**
     * 更新“更多”的title
     *
     * @param lastIndex 上次点击的位置
     */
    private void updateMoreTitle(int lastIndex) {
        TextView textView = (TextView) getMoreTabView().findViewById(TradeResources.IdRes.tab_title);
        // Stores the index as a side effect, so calling this also changes which K-line type
        // applyKLineType picks.
        minuteOptionIndex = lastIndex;
        textView.setText((lastIndex < 0) ? tabTitles[moreTabIndex] : minuteOptions[lastIndex]);
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 展示“更多”选项的pop
     */
    private void showMinutePopup(View anchor) {
        View contentView = LayoutInflater.from(context).inflate(TradeResources.LayoutRes.up_hk_market_minute_popup_view, null);
        contentView.findViewById(TradeResources.IdRes.shader_view).setOnClickListener(this);
        TextView[] titleViews = new TextView[]{
                (TextView) contentView.findViewById(TradeResources.IdRes.title_1),
                (TextView) contentView.findViewById(TradeResources.IdRes.title_2),
                (TextView) contentView.findViewById(TradeResources.IdRes.title_3),
                (TextView) contentView.findViewById(TradeResources.IdRes.title_4),
                (TextView) contentView.findViewById(TradeResources.IdRes.title_5)
        };
        // Indexes minuteOptions from 0 to 4, so the array needs at least five entries. The option
        // matching minuteOptionIndex is shown as selected.
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setTag(i);
            titleViews[i].setText(minuteOptions[i]);
            titleViews[i].setOnClickListener(optionClickListener);
            if (i == minuteOptionIndex) {
                titleViews[i].setSelected(true);
            }
        }

        int[] location = new int[2];
        getMoreTabView().getLocationOnScreen(location);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.findViewById(TradeResources.IdRes.content_view).getLayoutParams();
        // Aligns the point two-thirds across the content with the centre of the "more" tab.
        // Example: a tab at x = 600 with width 120 and content width 300 gives 600 + 60 - 200 =
        // 460.
        params.leftMargin = location[0] + getMoreTabView().getWidth() / 2 - params.width * 2 / 3;
        // The popup covers the whole screen, so a tap on the shader area outside the options
        // reaches onClick and closes it.
        popupWindow = new DropDownPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(TradeResources.StyleRes.popup_window_anim_style);
        // A negative vertical offset of one tab height makes the popup start level with the tab
        // row instead of below it.
        popupWindow.showAsDropDown(anchor, 0, -context.getResources().getDimensionPixelSize(TradeResources.DimenResIds.market_stock_trend_tab_height));
    }

    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The option index comes from the tag set in showMinutePopup.
            lastClickedOption = (Integer) v.getTag();
            dismissPopup();

            updateMoreTitle(lastClickedOption);
            // If "more" is already showing, the new type is reapplied and the data refreshed in
            // place. Otherwise selectTab switches to "more" through showTab.
            if (isMoreTab(tabHost.getCurrentTab())) {
                activateCurrentTab();
                refreshFragmentData();
            } else {
                selectTab(moreTabIndex);
            }
        }
    };

}
