/*
 * Builds the trade-detail tab strip of a stock screen, picking titles and child fragments by
 * market, and sends quote data to the fragment on show. setupTabs must run first, since it fills
 * tabHost, fragments and contentView for the other methods. A tab tap comes in through
 * onTabSelected. It stores the index in a static array with one slot per layout, then restyles the
 * tabs, switches the host and resends stockData. Because that array is static, a later helper for
 * the same kind of market opens on the tab chosen last.
 */
package com.zalronor.securities.market.stock.controller;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.R2;
import com.zalronor.securities.market.stock.fragment.MarketStockBulkFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockFiveFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockTenFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockTickFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockTransFragment;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.quote.QuoteData;

/**
 * Tab助手类
 */
public final class StockTradeTabHelper implements MarketFragmentTabHost.OnTabChangedListener {
  private final Fragment fragment;
  private final Context context;
  private MarketFragmentTabHost tabHost;
  private View contentView;
  private String[] tabTitles;
  private MarketBaseFragment[] fragments;
  private QuoteData stockData;
  private int tabType = 0;
  // 每种Tab类型上次选中的Tab
  private static int[] contentVisibleState = new int[3];

  public StockTradeTabHelper(Fragment fragment) {
    this.fragment = fragment;
    this.context = fragment.getContext();
  }

  public void setData(QuoteData stockData) {
    this.stockData = stockData;
    // Only the fragment on show gets the quote; the others get it once they are selected, because
    // selectTab resends stockData.
    notifyFragmentData();
  }

  /**
   * 设置tab(固定顺序)
   */
  public void setupTabs(View view, int market) {
    // The title array and the fragment array must be the same length, because tabs are built from
    // the titles but fragments are looked up by tab index.
    if (MarketDisplayUtil.isAShareMarket(market)) {
      tabTitles = context.getResources().getStringArray(R2.ArrayRes.market_stock_trade_hs_tab_titles);
      fragments = new MarketBaseFragment[]{new MarketStockFiveFragment(), new MarketStockTickFragment(),
          new MarketStockBulkFragment()};
      tabType = 0;
    } else if (MarketDisplayUtil.isHongKongMarket(market)) {
      // Without valid L2 access this returns before any tab is built, leaving the view fields and
      // tabType as they were.
      if (!L2LoginManager.isL2Valid()) {
        return;
      }
      tabTitles = context.getResources().getStringArray(R2.ArrayRes.market_stock_trade_hs_l2_tab_titles);
      fragments = new MarketBaseFragment[]{new MarketStockTenFragment(), new MarketStockTickFragment()};
      tabType = 1;
    } else {
      tabTitles = context.getResources().getStringArray(R2.ArrayRes.market_stock_trade_tab_titles);
      fragments = new MarketBaseFragment[]{new MarketStockFiveFragment(), new MarketStockTickFragment()};
      tabType = 2;
    }

    tabHost = (MarketFragmentTabHost) view.findViewById(R2.IdRes.stock_trade_tab);
    tabHost.init(fragment.getChildFragmentManager(), R2.IdRes.stock_trade_fragment, fragments);
    tabHost.setOnTabChangedListener(this);
    contentView = view.findViewById(R2.IdRes.stock_trade_content);
    contentView.setVisibility(View.VISIBLE);

    createTabViews();
  }

  private void createTabViews() {
    View[] contentViews = new View[tabTitles.length];
    for (int i = 0; i < tabTitles.length; i++) {
      contentViews[i] = LayoutInflater.from(context).inflate(R2.LayoutRes.market_stock_trade_tab_tv, null);
      ((TextView) contentViews[i].findViewById(R2.IdRes.tab_title_tv)).setText(tabTitles[i]);
    }
    tabHost.setTabs(contentViews);
    // Goes around onTabSelected, so the stored index is read here but not rewritten.
    selectTab(contentVisibleState[tabType]);
  }

  public void setContentVisible(boolean visible) {
    if (contentView != null) {
      contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Reads contentView directly, so setupTabs must have run.
   */
  public boolean isContentVisible() {
    return contentView.getVisibility() == View.VISIBLE;
  }

  public void setFragmentsActive(boolean active) {
    for (MarketBaseFragment fragment : fragments) {
      fragment.setActiveState(active);
    }
  }

  /**
   * Brings the host back to the tab stored for this layout, which another helper of the same type
   * may have changed. It does nothing when the host is already on that tab.
   */
  public void restoreSelectedTab() {
    int tab = contentVisibleState[tabType];
    if (tabHost.getCurrentTab() != tab) {
      onTabSelected(tab);
    }
  }

  @Override
  public void onTabSelected(int tabIndex) {
    contentVisibleState[tabType] = tabIndex;
    selectTab(tabIndex);
  }

  private void selectTab(int tabIndex) {
    // notifyFragmentData must follow tabHost.selectTab, because getCurrentFragment reads the
    // host's current tab.
    updateTabStyles(tabIndex);
    tabHost.selectTab(tabIndex);
    notifyFragmentData();
  }

  private void updateTabStyles(int selectedTab) {
    for (int i = 0; i < tabHost.getTabCount(); i++) {
      View tabView = tabHost.getTabView(i);
      // The selected title gets a solid main-colour background and the selected state; every other
      // title goes back to the rectangle drawable.
      if (i == selectedTab) {
        TextView textView = ((TextView) tabView.findViewById(R2.IdRes.tab_title_tv));
        textView.setBackgroundColor(context.getResources().getColor(R2.ColorRes.up_hk_base_color_main_color));
        textView.setSelected(true);
      } else {
        TextView textView = ((TextView) tabView.findViewById(R2.IdRes.tab_title_tv));
        textView.setBackgroundResource(R2.DrawableRes2.market_title_tab_bg_rect);
        textView.setSelected(false);
      }
    }
  }

  private Fragment getCurrentFragment() {
    return fragments[tabHost.getCurrentTab()];
  }

  private void notifyFragmentData() {
    Fragment fragment = getCurrentFragment();
    // Each fragment type has its own setData, hence the instanceof chain; a type not listed here
    // gets nothing.
    if (fragment instanceof MarketStockFiveFragment) {
      ((MarketStockFiveFragment) fragment).setData(stockData);
    } else if (fragment instanceof MarketStockTickFragment) {
      ((MarketStockTickFragment) fragment).setData(stockData);
    } else if (fragment instanceof MarketStockTenFragment) {
      ((MarketStockTenFragment) fragment).setData(stockData);
    } else if (fragment instanceof MarketStockTransFragment) {
      ((MarketStockTransFragment) fragment).setData(stockData);
    } else if (fragment instanceof MarketStockBulkFragment) {
      ((MarketStockBulkFragment) fragment).setData(stockData);
    }
  }

}
