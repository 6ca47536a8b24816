/*
 * Builds the tab strip on a quote page and keeps the visible tab's fragment supplied with the
 * current quote. initTabs chooses a title array, a fragment list and a tab group from the quote's
 * type and category, hands the fragments to the MarketFragmentTabHost, inflates one tab view per
 * title and selects the index remembered for that group. Tab changes come back through
 * onTabSelected, which records the index in the static per-group array before updating tab states,
 * the host and the data. setData, setActive and restoreTab read tabHost or tabFragments, so they
 * rely on initTabs having built the tabs first.
 */
package com.zalronor.securities.market.stock.controller;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.RefreshControl;
import com.zalronor.securities.market.stock.fragment.MarketStockBrokerFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockConstituentFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockMoneyFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockNewsFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockOrderQueueFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockShjSummaryFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockWebFragment;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.view.MarketFragmentTabHost;
import com.velrodor.base.network.ScreenUtils;
import com.velrodor.sdk.quote.QuoteData;

/**
 * Saves and restores the last selected tab per layout group, and passes the current QuoteData to
 * whichever tab fragment is showing.
 */
public final class StockTabPresenter implements MarketFragmentTabHost.OnTabChangedListener {

    /**
     * Host fragment whose child fragment manager is given to the tab host to manage the tab
     * fragments.
     */
    private final Fragment fragment;
    /**
     * Taken once at construction; Fragment.getContext returns null before attachment, and then
     * initTabs returns without building anything.
     */
    private final Context context;

    private MarketFragmentTabHost tabHost;
    /**
     * currentFragment indexes this array with the host's current tab, so position i here is
     * treated as the same tab as title i.
     */
    private Fragment[] tabFragments;
    private String[] tabTitles;
    /**
     * Slot in tabIndexes for the current layout; initTabs assigns only 0, 2, 3, 4 or 5, all below
     * the array length of 6.
     */
    private int tabGroup = 0;
    // Last selected tab index per tab group, shared by all instances
    private static int[] tabIndexes = new int[6];

    /**
     * Latest quote; dispatchData pushes it to whichever fragment is showing.
     */
    private QuoteData stockData;

    public StockTabPresenter(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
    }

    /**
     * Only the visible fragment receives the quote now; the others get it later, because selectTab
     * calls dispatchData on each switch.
     */
    public void setData(QuoteData stockData) {
        this.stockData = stockData;
        dispatchData();
    }

    /**
     * Picks titles, fragments and group in one branch chain; an early return leaves tabHost unset.
     */
    public void initTabs(View view, QuoteData stockData) {
        if (stockData == null || context == null) {
            return;
        }

        this.stockData = stockData;

        // Type 8 is checked first, so it gets the two-tab layout in group 4 whatever its category.
        if (stockData.type == 8) {
            tabTitles = context.getResources().getStringArray(MarketResource.ArrayRes.market_stock_factor_shj_tab_titles);
            tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(10),
                    new MarketStockShjSummaryFragment()};
            tabGroup = 4;
        } else if (MarketDisplayUtil.isAShareMarket(stockData.type)) {
            // When the category matches none of these cases, tabTitles stays null and the fallback below
            // supplies a single news tab.
            if (stockData.category == 5) {
                tabTitles = context.getResources().getStringArray(MarketResource.ArrayRes.market_stock_factor_hs_index_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(11)};
                tabGroup = 3;
            } else if (MarketDisplayUtil.isBlockCategory(stockData.category)) {
                int newsCategory;
                // Block categories 6 and 8 get news categories 40 and 41; any other block category
                // gets 42.
                if (stockData.category == 6) {
                    newsCategory = 40;
                } else if (stockData.category == 8) {
                    newsCategory = 41;
                } else {
                    newsCategory = 42;
                }
                tabTitles = context.getResources().getStringArray(MarketResource.ArrayRes.market_stock_factor_hs_block_tab_titles);
                tabFragments = new Fragment[]{new MarketStockConstituentFragment(),
                        MarketStockNewsFragment.newInstance(newsCategory)};
                tabGroup = 2;
            } else if (MarketDisplayUtil.isIndexCategory(stockData.category) || stockData.category == 10
                    || stockData.category == 16) {
                // Index categories plus categories 10 and 16 get five tabs: news 22 and 23, web 1
                // and 2, then news 24.
                tabTitles = context.getResources().getStringArray(MarketResource.ArrayRes.market_stock_factor_hs_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(22),
                        MarketStockNewsFragment.newInstance(23),
                        MarketStockWebFragment.newInstance(1), MarketStockWebFragment.newInstance(2),
                        MarketStockNewsFragment.newInstance(24)};
                tabGroup = 0;
            }
        } else if (MarketDisplayUtil.isHongKongMarket(stockData.type)) {
            // All three Hong Kong layouts share group 5, assigned after the branches.
            if (stockData.category == 5) {
                tabTitles = context.getResources().getStringArray(MarketResource.ArrayRes.market_stock_factor_hs_index_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(11)};
            } else if (L2LoginManager.isL2Valid()) {
                // The broker tab sits at position 0 only while L2LoginManager.isL2Valid() returns
                // true, so a stored group-5 index names a position and can select a different tab
                // once the broker tab appears or disappears.
                tabTitles = context.getResources().getStringArray(MarketResource.ArrayRes.market_stock_factor_hk_tab_titles);
                tabFragments = new Fragment[]{MarketStockBrokerFragment.newInstance(), MarketStockNewsFragment.newInstance(254),
                        MarketStockNewsFragment.newInstance(255), MarketStockWebFragment.newInstance(3),
                        MarketStockWebFragment.newInstance(4), MarketStockNewsFragment.newInstance(256)};
            } else {
                tabTitles = context.getResources().getStringArray(MarketResource.ArrayRes.market_stock_factor_hs_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(254),
                        MarketStockNewsFragment.newInstance(255), MarketStockWebFragment.newInstance(3),
                        MarketStockWebFragment.newInstance(4), MarketStockNewsFragment.newInstance(256)};
            }
            tabGroup = 5;
        } else if (MarketDisplayUtil.isOverseasCommodity(stockData.type)) {
            // Category 5 gets the one news tab; every other overseas commodity gets news 51 plus
            // web 5 and 6.
            if (stockData.category == 5) {
                tabTitles = context.getResources().getStringArray(MarketResource.ArrayRes.market_stock_factor_hs_index_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(11)};
            } else {
                tabTitles = context.getResources().getStringArray(MarketResource.ArrayRes.market_stock_factor_us_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(51),
                        MarketStockWebFragment.newInstance(5), MarketStockWebFragment.newInstance(6)};
            }
            tabGroup = 5;
        }

        // Fallback: a single news tab
        if (tabTitles == null) {
            // The category checks come before the type checks, so category 5 gives news category
            // 11 whatever the market type.
            int newsCategory;
            // For example, a quote reaching here with category 12 and type 2 matches none of the
            // category checks and gets news category 54.
            if (stockData.category == 5) {
                newsCategory = 11;
            } else if (stockData.category == 15) {
                newsCategory = 14;
            } else if (stockData.category == 13 || stockData.category == 14) {
                newsCategory = 44;
            } else if (stockData.category == 9) {
                newsCategory = 43;
            } else if (stockData.category == 17) {
                newsCategory = 70;
            } else if (stockData.type == 2) {
                newsCategory = 54;
            } else if (MarketDisplayUtil.isOverseasCommodity(stockData.type)) {
                newsCategory = 51;
            } else {
                newsCategory = 22;
            }
            // The fallback also uses group 5, so it shares its remembered index with the Hong Kong
            // and overseas layouts.
            tabTitles = context.getResources().getStringArray(MarketResource.ArrayRes.market_stock_factor_tab_titles);
            tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(newsCategory)};
            tabGroup = 5;
        }

        // The host must be inited before populateTabs, since selectTab reaches dispatchData, which
        // reads the host's current tab to index tabFragments.
        tabHost = (MarketFragmentTabHost) view.findViewById(MarketResource.IdRes.up_base_ui_nested_scroll_id_tab);
        tabHost.init(fragment.getChildFragmentManager(), MarketResource.IdRes.up_base_ui_nested_scroll_id_content, tabFragments);
        tabHost.setOnTabChangedListener(this);

        populateTabs();
    }

    private void populateTabs() {
        // One tab view per title; the number of fragments does not affect how many views are
        // built.
        View[] tabViews = new View[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            // Inflated without a parent, so each view keeps the layout params from the item
            // layout.
            tabViews[i] = LayoutInflater.from(context).inflate(MarketResource.LayoutRes.market_stock_trend_tab_item, null);
            TextView tabTitleView = (TextView) tabViews[i].findViewById(MarketResource.IdRes.tab_title);
            tabTitleView.setText(tabTitles[i]);
            // Only a two-tab strip gets side margins on its indicators; the cast holds only while
            // the indicator sits in a RelativeLayout.
            if (tabTitles.length == 2) {
                int margin = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_tab_margin_for_2_item);
                View indicatorView = tabViews[i].findViewById(MarketResource.IdRes.tab_indicator);
                ((RelativeLayout.LayoutParams) indicatorView.getLayoutParams()).leftMargin = margin;
                ((RelativeLayout.LayoutParams) indicatorView.getLayoutParams()).rightMargin = margin;
            }

        }

        // Seven or more tabs go into a scrollable strip sized with 6 and the screen width; six or
        // fewer use setTabs.
        if (tabViews.length > 6) {
            tabHost.setScrollableTabs(tabViews, 6, ScreenUtils.getScreenWidth(context));
        } else {
            tabHost.setTabs(tabViews);
        }

        // The stored index may come from a layout with more tabs in the same group; for example,
        // stored 4 with one tab resets to 0.
        if (tabIndexes[tabGroup] >= tabViews.length) {
            tabIndexes[tabGroup] = 0;
        }
        // Calls selectTab directly, so the stored index is not rewritten beyond the reset above.
        selectTab(tabIndexes[tabGroup]);
    }

    public void setActive(boolean active) {
        // Every fragment is cast to RefreshControl, so each tab fragment must implement it or a
        // ClassCastException is thrown.
        for (Fragment fragment : tabFragments) {
            ((RefreshControl) fragment).setActiveState(active);
        }
    }


    public void restoreTab() {
        // The static slot may have been changed by another instance in the same group since this
        // one last selected a tab.
        int lastIndex = tabIndexes[tabGroup];
        if (tabHost.getCurrentTab() != lastIndex) {
            // Goes through onTabSelected, which writes the same index back and then selects and
            // feeds that tab.
            onTabSelected(lastIndex);
        }
    }

    @Override
    public void onTabSelected(int index) {
        // Recorded before selecting so the choice persists for every instance of this group.
        tabIndexes[tabGroup] = index;

        selectTab(index);
    }

    private void selectTab(int index) {
        // dispatchData runs after tabHost.selectTab, as currentFragment reads the host's current
        // tab.
        updateTabStates(index);
        tabHost.selectTab(index);
        dispatchData();
    }

    private void updateTabStates(int currentIndex) {
        int tabCount = tabHost.getTabCount();
        // Iterates the host's tab count, which comes from the views passed in populateTabs.
        for (int j = 0; j < tabCount; j++) {
            View tabView = tabHost.getTabView(j);
            if (j == currentIndex) {
                ((TextView) tabView.findViewById(MarketResource.IdRes.tab_title)).setSelected(true);
                // A single-tab strip never shows its indicator, even on the selected tab.
                tabView.findViewById(MarketResource.IdRes.tab_indicator).setVisibility(tabCount > 1 ? View.VISIBLE : View.GONE);
            } else {
                ((TextView) tabView.findViewById(MarketResource.IdRes.tab_title)).setSelected(false);
                // Every tab but the current one loses its selected title and its indicator.
                tabView.findViewById(MarketResource.IdRes.tab_indicator).setVisibility(View.GONE);
            }
        }
    }

    private Fragment currentFragment() {
        // Assumes the host's current tab is within tabFragments' bounds.
        return tabFragments[tabHost.getCurrentTab()];
    }

    private void dispatchData() {
        Fragment fragment = currentFragment();
        // Each fragment type has its own setData, so the type checks pick the call; a fragment
        // matching none of them receives nothing.
        if (fragment instanceof MarketStockBrokerFragment) {
            ((MarketStockBrokerFragment) fragment).setData(stockData);
        } else if (fragment instanceof MarketStockNewsFragment) {
            ((MarketStockNewsFragment) fragment).setData(stockData);
        } else if (fragment instanceof MarketStockMoneyFragment) {
            ((MarketStockMoneyFragment) fragment).setData(stockData);
        } else if (fragment instanceof MarketStockShjSummaryFragment) {
            ((MarketStockShjSummaryFragment) fragment).setData(stockData);
        } else if (fragment instanceof MarketStockConstituentFragment) {
            ((MarketStockConstituentFragment) fragment).setData(stockData);
        } else if (fragment instanceof MarketStockOrderQueueFragment) {
            ((MarketStockOrderQueueFragment) fragment).setData(stockData);
        } else if (fragment instanceof MarketStockWebFragment) {
            ((MarketStockWebFragment) fragment).setData(stockData);
        }
    }
}
