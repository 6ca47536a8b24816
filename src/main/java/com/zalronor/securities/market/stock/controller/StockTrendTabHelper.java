/*
 * Runs the minute and K-line chart tabs of a stock screen, in portrait or landscape, and keeps a
 * StockIndexPanel and an extra-info view in step with them. initView builds the fragments, tab
 * views and listeners. A tab tap reaches onTabSelected: in portrait the last tab opens a popup,
 * and any other tap goes to selectTab and then showTab, which restyles the tabs, switches the
 * host, activates the fragment and pushes stockData. The static selectedTab and selectedMoreIndex
 * are shared by every instance, so a landscape helper and a portrait helper see the same choice.
 * In portrait the last tab stands for five K-line options picked from the popup, while in
 * landscape those options sit on separate tabs.
 */
package com.zalronor.securities.market.stock.controller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.R2;
import com.zalronor.securities.market.stock.MarketStockActivity;
import com.zalronor.securities.market.stock.fragment.MarketStockKLineFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockMinuteFragment;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.view.MarketFragmentTabHost;
import com.zalronor.securities.market.view.MarketStockTrendExtraView;
import com.zalronor.securities.market.view.MarketStockTrendView;
import com.velrodor.base.network.ScreenUtils;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.sdk.quote.QuoteData;

import java.util.List;

/**
 * 分时／K线 Tab 助手类
 */
public final class StockTrendTabHelper implements View.OnClickListener, StockIndexPanel.FragmentProvider,
    MarketFragmentTabHost.OnTabChangedListener, MarketStockTrendView.Callback {
  private final Fragment parentFragment;
  private final Context context;
  private final StockIndexPanel trendHelper;
  private final boolean landscape;
  private MarketFragmentTabHost tabHost;
  private MarketStockTrendExtraView extraView;
  private String[] tabTitles;
  private String[] moreTitles;
  private int lastTabIndex;
  /**
   * Shared by every instance: the tab index shown last.
   */
  private static int selectedTab = 0;
  /**
   * Shared option picked in the more popup; -1 means none has been picked yet.
   */
  private static int selectedMoreIndex = -1;
  /**
   * Copied from the static value when the object is built; refreshTabState compares the two to
   * tell whether the shared option has moved on.
   */
  private int moreIndex = selectedMoreIndex;
  private MarketBaseFragment[] fragments;
  private DropDownPopupWindow morePopup;

  private QuoteData stockData;

  public StockTrendTabHelper(Fragment fragment) {
    this.parentFragment = fragment;
    this.context = fragment.getContext();
    this.trendHelper = new StockIndexPanel(context, this);
    this.landscape = DoubleUtil.isLandscape(context.getResources());
  }

  @Override
  public Fragment getFragment() {
    return getCurrentFragment();
  }

  public void setData(QuoteData stockData) {
    this.stockData = stockData;
    trendHelper.setStockInfo(stockData);
    updateFragmentData();
  }

  public void initView(View view, QuoteData stockInfo) {
    this.stockData = stockInfo;

    moreTitles = context.getResources().getStringArray(R2.ArrayRes.market_stock_minute_option); // 更多指标

    // Set before the minute fragments below are created.
    MarketStockMinuteFragment.setLandscape(landscape);

    if (landscape) { // 横屏
      tabTitles = context.getResources().getStringArray(R2.ArrayRes.market_stock_trend_land_tab_titles);
      View contentView = view.findViewById(R2.IdRes.stock_trend_fragment);
      // Landscape chart height is the screen height less the handicap block, the tab row and the
      // bottom margin.
      contentView.getLayoutParams().height = ScreenUtils.getScreenHeight(context)
          - context.getResources().getDimensionPixelSize(R2.DimenRes.market_stock_handicap_height_land)
          - context.getResources().getDimensionPixelSize(R2.DimenRes.market_stock_trend_tab_height)
          - context.getResources().getDimensionPixelSize(R2.DimenRes.market_stock_trend_margin_bottom_land);
      // In both layouts indices 0 and 1 hold minute fragments and the rest hold K-line fragments,
      // which isKLineSelected and isMaEnabled rely on.
      fragments = new MarketBaseFragment[]{
          MarketStockMinuteFragment.newInstance(1, this),
          MarketStockMinuteFragment.newInstance(5, this),
          MarketStockKLineFragment.newInstance(1, this),
          MarketStockKLineFragment.newInstance(2, this),
          MarketStockKLineFragment.newInstance(3, this),
          MarketStockKLineFragment.newInstance(4, this),
          MarketStockKLineFragment.newInstance(5, this),
          MarketStockKLineFragment.newInstance(6, this),
          MarketStockKLineFragment.newInstance(7, this),
          MarketStockKLineFragment.newInstance(8, this)};
    } else { // 竖屏
      tabTitles = context.getResources().getStringArray(R2.ArrayRes.market_stock_trend_tab_titles);
      // In portrait the last fragment is the single more tab, and applyKLineType sets its K-line
      // type from moreIndex.
      fragments = new MarketBaseFragment[]{
          MarketStockMinuteFragment.newInstance(1, this),
          MarketStockMinuteFragment.newInstance(5, this),
          MarketStockKLineFragment.newInstance(1, this),
          MarketStockKLineFragment.newInstance(2, this),
          MarketStockKLineFragment.newInstance(3, this),
          MarketStockKLineFragment.newInstance(4, this)};
    }

    lastTabIndex = tabTitles.length - 1; // 索引从0开始

    tabHost = (MarketFragmentTabHost) view.findViewById(R2.IdRes.stock_trend_tab);
    tabHost.init(parentFragment.getChildFragmentManager(), R2.IdRes.stock_trend_fragment, fragments);
    tabHost.setOnTabChangedListener(this);

    extraView = (MarketStockTrendExtraView) view.findViewById(R2.IdRes.stock_trend_extra_view);
    extraView.setOnClickListener(this);

    trendHelper.bindView(view, stockInfo);

    refreshTabs();
  }

  private void refreshTabs() {
    View[] contentViews = new View[tabTitles.length];
    for (int i = 0; i < tabTitles.length; i++) {
      contentViews[i] = LayoutInflater.from(context).inflate(R2.LayoutRes.market_stock_trend_tab_item, null);
      ((TextView) contentViews[i].findViewById(R2.IdRes.tab_title)).setText(tabTitles[i]);

      // Only portrait shows the more marker, since landscape gives each option its own tab.
      if (isMoreTab(i) && !landscape) {
        contentViews[i].findViewById(R2.IdRes.tab_more).setVisibility(View.VISIBLE);
      }
    }
    tabHost.setTabs(contentViews);

    // Turns a portrait more choice into its landscape tab: selectedTab 5 with selectedMoreIndex 2
    // gives tab 7. Going the other way, a landscape index past the portrait tabs, such as 8 with
    // six titles, is clamped to the more tab 5.
    if (landscape && (selectedTab == 5) && (selectedMoreIndex > 0)) {
      selectedTab += selectedMoreIndex;
      showTab(selectedTab > 0 ? selectedTab : 0);
    } else {
      if (!landscape && (selectedTab > lastTabIndex)) {
        selectedTab = lastTabIndex;
      }
      showTab(selectedTab);
    }
  }

  public void refreshData() {
    MarketBaseFragment fragment = getCurrentFragment();
    if (fragment != null) {
      fragment.startRefreshData();
    }
  }

  public void setFragmentsActive(boolean active) {
    for (MarketBaseFragment fragment : fragments) {
      fragment.setActiveState(active);
    }
  }

  /**
   * Brings this instance in line with the shared selection. If the more tab is current and
   * moreIndex already equals selectedMoreIndex, nothing changes. If an ordinary tab is current, it
   * is only reactivated. Otherwise selectTab runs in full.
   */
  public void refreshTabState() {
    boolean isSelectedTab = (tabHost.getCurrentTab() == selectedTab);

    if (isMoreTab(selectedTab)) {
      boolean isMoreStart = (moreIndex == selectedMoreIndex);
      if (isSelectedTab && isMoreStart) {
        return;
      }
    } else if (isSelectedTab) {
      activateCurrentFragment();
      return;
    }
    selectTab(selectedTab);
  }

  /**
   * Activates the fragment on show, sets its K-line type when it is a more tab, then tells the
   * index panel whether a K-line tab is showing and resets the panel's tab selection.
   */
  private void activateCurrentFragment() {
    MarketBaseFragment fragment = getCurrentFragment();
    fragment.onActive();
    if (fragment instanceof MarketStockKLineFragment) {
      applyKLineType((MarketStockKLineFragment) fragment);
    }

    trendHelper.refreshIndexes(isKLineSelected());
    trendHelper.resetTabSelection();
  }

  private void applyKLineType(MarketStockKLineFragment fragment) {
    int currentTab = tabHost.getCurrentTab();
    // Only more tabs get a type: moreIndex 0 to 4 maps to types 4 to 8, and any other value, such
    // as -1, falls back to 4. Example: option 2 gives type 6.
    if (isMoreTab(currentTab)) {
      if (moreIndex == 0) {
        fragment.setType(4);
      } else if (moreIndex == 1) {
        fragment.setType(5);
      } else if (moreIndex == 2) {
        fragment.setType(6);
      } else if (moreIndex == 3) {
        fragment.setType(7);
      } else if (moreIndex == 4) {
        fragment.setType(8);
      } else {
        fragment.setType(4);
      }
    }
  }

  @Override
  public void onCrossVisibilityChanged(boolean visible) {
    if (extraView != null) {
      if (visible) {
        extraView.setVisibility(View.VISIBLE);
      } else {
        extraView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onMainClick() {
    FragmentActivity activity = parentFragment.getActivity();
    // Only a MarketStockActivity host switches to landscape; in any other host the click does
    // nothing.
    if ((activity != null) && (activity instanceof MarketStockActivity)) {
      ((MarketStockActivity) activity).enterLandMode();
    }
  }

  @Override
  public void onViceClick() {
    trendHelper.switchViceIndex();
  }

  @Override
  public void onCrossData(List<MarketStockTrendExtraView.TrendItem> itemList) {
    if (extraView != null) {
      extraView.setItemList(itemList);
    }
  }

  @Override
  public void onBarSelected(boolean isMain, int index) {
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // A tap on the popup's shaded backdrop closes it.
    if (id == R2.IdRes.shader_view) {
      dismissMorePopup();
    }
  }

  public MarketBaseFragment getCurrentFragment() {
    return fragments[tabHost.getCurrentTab()];
  }

  @Override
  public boolean isMaEnabled() {
    // True only on tab 2, the first K-line tab.
    return tabHost.getCurrentTab() == 2;
  }

  private boolean isKLineSelected() {
    return (tabHost.getCurrentTab() >= 2);
  }

  @Override
  public void onTabSelected(int tabIndex) {
    // In portrait the more tab opens the option popup instead of switching; the switch happens
    // when an option is clicked. In landscape every tab, the more tabs included, is selected
    // directly.
    if (isMoreTab(tabIndex) && !landscape) { // 找到"更多"菜单Tab
      showMorePopup(getCurrentTabView());
    } else {
      selectTab(tabIndex);
    }

    if (isKLineSelected() && landscape) {
      trendHelper.updateMaTab();
    }
  }

  private void selectTab(int tabIndex) {
    selectedTab = tabIndex;
    // Any index at or past the portrait more tab is treated as that tab.
    if (!landscape && (selectedTab >= lastTabIndex)) {
      selectedTab = lastTabIndex;
    }

    // Choosing landscape tab 5 resets the shared more choice to 0.
    if (landscape && (selectedTab == 5)) {
      selectedMoreIndex = 0;
      // 获取Tab位置
      if ((selectedTab == 5) && (selectedMoreIndex > 0)) {
        selectedTab = tabIndex + selectedMoreIndex;
      }
    }

    showTab(selectedTab);
  }

  private void showTab(int tabIndex) {
    // Order matters. updateTabIndicators sets moreIndex through updateTabTitle, and
    // tabHost.selectTab sets the current tab; activateCurrentFragment reads both. Data goes last,
    // to the fragment now on show.
    updateTabIndicators(tabIndex);
    tabHost.selectTab(tabIndex);
    activateCurrentFragment();
    updateFragmentData();
  }

  private void updateTabIndicators(int selectedTab) {
    for (int i = 0; i < tabHost.getTabCount(); i++) {
      View tabView = tabHost.getTabView(i);
      if (i == selectedTab) {
        ((TextView) tabView.findViewById(R2.IdRes.tab_title)).setSelected(true);
        tabView.findViewById(R2.IdRes.tab_indicator).setVisibility(View.VISIBLE);
      } else {
        ((TextView) tabView.findViewById(R2.IdRes.tab_title)).setSelected(false);
        tabView.findViewById(R2.IdRes.tab_indicator).setVisibility(View.GONE);
      }
    }

    // A more tab passes the stored option on to the title; any other tab passes -1.
    updateTabTitle(isMoreTab(selectedTab) ? selectedMoreIndex : -1);
  }

  private void updateFragmentData() {
    MarketBaseFragment fragment = getCurrentFragment();
    if (fragment instanceof MarketStockMinuteFragment) {
      ((MarketStockMinuteFragment) fragment).setData(stockData);
    } else if (fragment instanceof MarketStockKLineFragment) {
      ((MarketStockKLineFragment) fragment).setData(stockData);
    }
  }

  private boolean isMoreTab(int index) {
    // In landscape the last five indices are more tabs, for example 5 to 9 when lastTabIndex is 9;
    // in portrait only the last tab is.
    return landscape ? (index > (lastTabIndex - 5)) : (index == lastTabIndex);
  }

  private View getCurrentTabView() {
    // In portrait the anchor and retitled view is always the last tab; in landscape it is the
    // selected tab.
    return tabHost.getTabView(landscape ? selectedTab : lastTabIndex);
  }

  /**
   * Also sets moreIndex. In landscape, tab 5 takes the option passed in, while other tabs derive
   * it as selectedTab minus 5 (tab 8 gives 3), and each tab keeps its own title. In portrait the
   * option's title replaces the last tab's title, and a negative index brings back the default
   * title.
   */
  private void updateTabTitle(int index) {
    View tabView = getCurrentTabView();
    TextView tabTitle = (TextView) tabView.findViewById(R2.IdRes.tab_title);
    if (landscape) {
      if (selectedTab == 5) { // 从所有连续的 "更多" TAB 中选中了某一个
        moreIndex = index;
      } else { // 选择了一个固定的TAB
        moreIndex = selectedTab - 5;
      }

      tabTitle.setText(tabTitles[selectedTab]);
    } else {
      moreIndex = index;
      tabTitle.setText((index < 0) ? tabTitles[lastTabIndex] : moreTitles[index]);
    }
  }

  private View.OnClickListener moreClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Tags hold 0 to 4, set in showMorePopup. The choice is stored before retitling so that
      // later showTab calls see it. If the more tab is already current, only the fragment is
      // reactivated with the new type; otherwise the host switches to that tab.
      selectedMoreIndex = (Integer) v.getTag();

      dismissMorePopup();
      updateTabTitle(selectedMoreIndex);
      if (isMoreTab(tabHost.getCurrentTab())) {
        activateCurrentFragment();
        updateFragmentData();
      } else {
        selectTab(lastTabIndex);
      }
    }
  };

  private void dismissMorePopup() {
    // Cleared so the next showMorePopup builds a fresh window.
    if (morePopup != null && morePopup.isShowing()) {
      morePopup.dismiss();
      morePopup = null;
    }
  }

  private void showMorePopup(View anchor) {
    View contentView = LayoutInflater.from(context).inflate(R2.LayoutRes.market_stock_minute_popup_view, null);
    contentView.findViewById(R2.IdRes.shader_view).setOnClickListener(this);
    TextView[] titles = new TextView[]{(TextView) contentView.findViewById(R2.IdRes.title_1),
        (TextView) contentView.findViewById(R2.IdRes.title_2), (TextView) contentView.findViewById(R2.IdRes.title_3),
        (TextView) contentView.findViewById(R2.IdRes.title_4), (TextView) contentView.findViewById(R2.IdRes.title_5),};
    for (int i = 0; i < titles.length; i++) {
      titles[i].setTag(i);
      titles[i].setText(moreTitles[i]);
      titles[i].setOnClickListener(moreClickListener);
      // Marks the option this instance applied last.
      if (i == moreIndex) {
        titles[i].setSelected(true);
      }
    }

    int[] location = new int[2];
    getCurrentTabView().getLocationOnScreen(location);

    // Places the menu so the tab's centre sits two thirds of the way across it. Example: a tab at
    // x 600 and width 120 with a menu width of 300 gives 600 + 60 - 200 = 460. lp.width must be a
    // fixed pixel size.
    ViewGroup.LayoutParams lp = contentView.findViewById(R2.IdRes.content_view).getLayoutParams();
    ((ViewGroup.MarginLayoutParams) lp).leftMargin =
        location[0] + getCurrentTabView().getWidth() / 2 - lp.width * 2 / 3;

    // Full-screen, so the shaded backdrop covers everything; the background drawable is what lets
    // the outside-touch setting take effect.
    morePopup = new DropDownPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
    morePopup.setBackgroundDrawable(new BitmapDrawable());
    morePopup.setOutsideTouchable(true);
    morePopup.setAnimationStyle(R2.StyleRes.popup_window_anim_style);
    // Shifted up by one tab height so the popup starts at the tab row rather than below it.
    morePopup.showAsDropDown(anchor, 0,
        -context.getResources().getDimensionPixelSize(R2.DimenRes.market_stock_trend_tab_height));
  }
}
