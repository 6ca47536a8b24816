/*
 * Keeps the chart indicator choices for a stock quote screen and pushes them to whichever minute
 * or K-line chart fragment the FragmentProvider currently returns. Indicators are held as integer
 * keys (0–3 for main-chart modes, 10–14 for sub-chart indicators) that the static indexIdMap
 * translates to and from view ids. The chosen keys live in static fields, so every panel instance
 * shares them and they survive a change of stock. On wide screens the choices appear as tab
 * columns built by initTabs; otherwise they appear as a grid dialog opened from the setting
 * button. updateIndexState leaves the option tables and selections untouched until bindView has
 * set settingButton, and the adjustment (xrxd) tab choice is persisted through MarketGuideFlags
 * and handed to the K-line fragment.
 */
package com.zalronor.securities.market.stock.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.MarketResource.ArrayRes;
import com.zalronor.securities.market.MarketResource.DimenRes;
import com.zalronor.securities.market.MarketResource.IdRes;
import com.zalronor.securities.market.MarketResource.LayoutRes;
import com.zalronor.securities.market.MarketResource.StringRes;
import com.zalronor.securities.market.storage.MarketGuideFlags;
import com.zalronor.securities.market.stock.fragment.MarketStockKLineFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockMinuteFragment;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.sdk.quote.QuoteData;

/**
 * Also acts as the click listener for the setting button, which opens the indicator popup.
 */
public final class StockIndexPanel implements View.OnClickListener {
    private final Context context;
    private final FragmentProvider fragmentProvider;
    private final boolean isWideScreen;

    private View settingButton;
    private AlertDialog settingDialog;
    private TextView indexNameView;
    private ScrollView indexScrollView;

    /**
     * Chart mode recorded by the last updateIndexState; it picks which static slots storeIndex and
     * getCurrentIndex read and write.
     */
    private boolean isMinuteChart;
    private QuoteData currentStock;

    private LinearLayout xrxdTabLayout;
    private LinearLayout maTabLayout;
    private LinearLayout viceTabLayout;
    /**
     * Loaded only on wide screens in initTabs, which is also the only place the xrxd listener is
     * attached.
     */
    private String[] xrxdTitles;
    private String[] maTitles;
    private String[] viceTitles;
    /**
     * True when the second xrxd tab was clicked, false for the first; compared with the persisted
     * flag so that only real changes are saved.
     */
    private boolean xrxdSelected;
    /**
     * Lets setStockInfo run updateMaTab once per instance, on its first call where MA is enabled.
     */
    private boolean tabsInitialized;

    /**
     * Maps indicator keys to view ids; updateTabSelection and findNextSelectableIndex read it
     * forward, toIndexKey reads it backward.
     */
    private static SparseIntArray indexIdMap = new SparseIntArray();
    public static Integer klineMainIndex;
    /**
     * Two slots chosen by minuteMainPosition: slot 1 for index stocks with MA enabled, slot 0
     * otherwise, so each case remembers its own main mode.
     */
    private static Integer[] minuteMainIndexes = new Integer[2];
    private static Integer[] minuteViceIndexes = new Integer[4];
    private static Integer[] klineViceIndexes = new Integer[3];
    /**
     * Ids given to the main-chart tabs by position in initTabs, so maTitles must have no more
     * entries than this array.
     */
    private static Integer[] maIndexIds = new Integer[] {IdRes.market_index_ma_mode, IdRes.market_index_wxcp_mode};
    /**
     * Ids given to the sub-chart tabs by position, and the set updateTabSelection scans for
     * sub-chart picks.
     */
    private static Integer[] defaultViceIndexIds = new Integer[] {IdRes.market_index_vol, IdRes.market_index_macd, IdRes.market_index_kdj,
            IdRes.market_index_rsi, IdRes.market_index_boll};

    /**
     * Options for the current chart mode and stock, filled by updateIndexOptions; the popup, the
     * switching and the validity checks all iterate these.
     */
    private Integer[] mainIndexIds;
    private Integer[] viceIndexIds;

    private int minuteMainPosition = 0;
    private int minuteVicePosition = 0;
    private int klineVicePosition = 0;

    static {
        // Keys 0–3 are main-chart modes and 10–14 sub-chart indicators; isPriceIndex and
        // getIndexShortName depend on this split.
        indexIdMap.put(0, IdRes.market_index_trad_mode);
        indexIdMap.put(1, IdRes.market_index_qk_mode);
        indexIdMap.put(2, IdRes.market_index_ma_mode);
        indexIdMap.put(3, IdRes.market_index_wxcp_mode);
        indexIdMap.put(10, IdRes.market_index_vol);
        indexIdMap.put(11, IdRes.market_index_macd);
        indexIdMap.put(12, IdRes.market_index_kdj);
        indexIdMap.put(13, IdRes.market_index_rsi);
        indexIdMap.put(14, IdRes.market_index_boll);
    }

    // 复权Tab点击：切换复权方式并更新选中状态
    View.OnClickListener xrxdTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Text that matches neither title leaves xrxdSelected as it was.
            if (TextUtils.equals(((TextView) v).getText(), xrxdTitles[0])) {
                xrxdSelected = false; // 不复权
            } else if (TextUtils.equals(((TextView) v).getText(), xrxdTitles[1])) {
                xrxdSelected = true; // 前复权
            }
            if (xrxdTabLayout != null) {
                // initTabs gave the xrxd tabs the ids 0..n-1, so findViewById(i) returns the i-th
                // tab and v.getId() == i marks the clicked one.
                for (int i = 0; i < xrxdTitles.length; i++) {
                    View childView = xrxdTabLayout.findViewById(i);
                    if (v.getId() == i) {
                        childView.setSelected(true);
                    } else {
                        childView.setSelected(false);
                    }

                }
            }

            // Saving and notifying happen only on a real change, so clicking the already chosen
            // tab again does nothing further.
            if (xrxdSelected != MarketGuideFlags.isXrxdExplained(context)) {
                MarketGuideFlags.setXrxdExplained(context, xrxdSelected);

                updateKLineXrxd();
            }
        }
    };

    private View.OnClickListener indexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The same listener serves popup items and wide-screen tabs; closing first means a
            // popup pick never leaves the dialog open.
            dismissSettingDialog();

            // The four mode ids go to the main chart and every other id to the sub-chart; the key
            // comes from the reverse lookup in toIndexKey.
            int indexType = toIndexKey(v.getId());
            applyIndex(isMinuteChart, isPriceIndex(v.getId()), indexType);
        }
    };

    private View.OnTouchListener tabTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While a finger is down, the scroll view's parent is told not to intercept, so the
            // tab column can scroll; returning false still lets the click listener fire.
            if (event.getAction() == MotionEvent.ACTION_UP) { // 手指抬起时允许父布局拦截触摸事件
                indexScrollView.getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                indexScrollView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
    };

    /**
     * The fragment is fetched on every push, so a fragment swap needs no rebinding; isMaEnabled
     * gates the second main option for index stocks.
     */
    interface FragmentProvider {
        Fragment getFragment();

        boolean isMaEnabled();
    }

    StockIndexPanel(Context context, FragmentProvider provider) {
        this.context = context;
        this.fragmentProvider = provider;
        this.tabsInitialized = false;
        // The field is final, so the tab-versus-popup layout does not follow later orientation
        // changes.
        this.isWideScreen = DoubleUtil.isLandscape(context.getResources());
    }

    /**
     * Index state is rebuilt only when the stock's category changes. A first stock counts as a
     * change unless its category is 0. The MA tab is configured only once, on the first call where MA is
     * enabled.
     */
    void setStockInfo(QuoteData stockInfo) {
        // Defaults to 0 with no previous stock, so a first stock whose category is 0 triggers no
        // rebuild.
        int oldCategory = 0;
        if (this.currentStock != null) {
            oldCategory = this.currentStock.category;
        }

        this.currentStock = stockInfo;

        if (stockInfo != null && stockInfo.category != oldCategory) {
            updateIndexState(isMinuteChart, stockInfo);
        }

        // Visibility of the second xrxd tab is refreshed on every call, even when the category did
        // not change.
        updateXrxdTab();

        if (fragmentProvider != null && fragmentProvider.isMaEnabled() && !tabsInitialized) {
            updateMaTab();
            tabsInitialized = true;
        }
    }

    /**
     * Sets the stock without rebuilding index state; the name view exists only on narrow screens,
     * where applyIndex writes the sub-chart name into it.
     */
    void bindView(View contentView, QuoteData stockInfo) {
        this.currentStock = stockInfo;
        if (!isWideScreen) {
            this.indexNameView = (TextView) contentView.findViewById(IdRes.stock_index_name);
        }
        this.settingButton = contentView.findViewById(IdRes.stock_index_setting);
        this.settingButton.setOnClickListener(this);

        // Does nothing unless the screen is wide.
        initTabs(contentView);
    }

    /**
     * Switching between minute and K-line mode reruns option setup and reapplies both indicators
     * for the current stock.
     */
    void refreshIndexes(boolean isMinuteChart) {
        updateIndexState(isMinuteChart, currentStock);
    }

    private void updateIndexState(boolean isMinuteChart, QuoteData stockInfo) {
        this.isMinuteChart = isMinuteChart;

        // Runs even when there is no stock, so the tab column hides or shows with the mode alone.
        updateScrollVisibility();

        if (stockInfo != null && this.settingButton != null) {
            // Options must be set before resolveIndexes, because getCurrentIndex defaults to and
            // validates against them.
            updateIndexOptions(isMinuteChart, stockInfo);
            resolveIndexes(isMinuteChart);
        }
    }

    private void resolveIndexes(boolean isMinuteChart) {
        // Main indicator first, then sub-chart, each read from its slot (with defaults filled in)
        // and pushed to the fragment.
        boolean[] mainFlags = new boolean[]{true, false};
        for (boolean isMain : mainFlags) {
            int indexType = getCurrentIndex(isMinuteChart, isMain);
            applyIndex(isMinuteChart, isMain, indexType);
        }
    }

    private void applyIndex(boolean isMinuteChart, boolean isMain, int indexType) {
        // Stored before pushing, so a later getCurrentIndex or popup build sees this choice.
        storeIndex(isMinuteChart, isMain, indexType);

        if (isMain) {
            pushMainIndex(indexType);
            // A K-line main mode such as key 0 maps to an id outside maIndexIds, so every main tab
            // ends up unselected.
            updateTabSelection(indexType, maIndexIds);
        } else {
            pushViceIndex(indexType);
            updateTabSelection(indexType, defaultViceIndexIds);
            if (!isWideScreen) {
                // Narrow screens show only a short label, for example key 12 gives "KDJ".
                indexNameView.setText(getIndexShortName(indexType));
            }
        }
    }

    void initTabs(View contentView) {
        if (isWideScreen && contentView != null) {
            indexScrollView = (ScrollView) contentView.findViewById(IdRes.stock_index_scroll);

            xrxdTitles = context.getResources().getStringArray(ArrayRes.market_stock_xrxd_index_item);
            maTitles = context.getResources().getStringArray(ArrayRes.market_stock_ma_index_item);
            viceTitles = context.getResources().getStringArray(ArrayRes.market_stock_vice_index_item);
            xrxdTabLayout = (LinearLayout) contentView.findViewById(IdRes.stock_xrxd_index_layout);
            maTabLayout = (LinearLayout) contentView.findViewById(IdRes.stock_ma_index_layout);
            viceTabLayout = (LinearLayout) contentView.findViewById(IdRes.stock_vice_index_layout);

            // The height 90 is in pixels, and one params object is shared by every tab.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 90);

            // 初始化前复权 不复权 Tab
            for (int i = 0; i < xrxdTitles.length; i++) {
                View childView = LayoutInflater.from(context).inflate(LayoutRes.market_stock_trade_tab_item, null);

                TextView textView = (TextView) childView.findViewById(IdRes.tab_title);
                // Positions 0..n-1 become ids here; the xrxd click listener relies on them.
                textView.setId(i);
                textView.setLayoutParams(textParams);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(xrxdTitles[i]);

                textView.setOnTouchListener(tabTouchListener);
                textView.setOnClickListener(xrxdTabClickListener);

                // The second tab stays hidden until updateXrxdTab shows it for an index stock.
                if (i == 1) { // 初始化默认不显示
                    textView.setVisibility(View.GONE);
                }

                xrxdTabLayout.addView(childView);
            }

            // 初始化主图指标
            for (int i = 0; i < maTitles.length; i++) {
                View childView = LayoutInflater.from(context).inflate(LayoutRes.market_stock_trade_tab_item, null);

                TextView textView = (TextView) childView.findViewById(IdRes.tab_title);
                // Ids come from maIndexIds by position; index 1 exists only if maTitles has a
                // second entry.
                textView.setId(maIndexIds[i]);
                textView.setLayoutParams(textParams);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(maTitles[i]);

                textView.setOnTouchListener(tabTouchListener);
                textView.setOnClickListener(indexClickListener);

                // updateMaTab shows this tab only for index stocks with MA enabled.
                if (i == 1) { // 初始化默认不显示
                    textView.setVisibility(View.GONE);
                }

                maTabLayout.addView(childView);
            }

            // 初始化副图指标
            for (int i = 0; i < viceTitles.length; i++) {
                View childView = LayoutInflater.from(context).inflate(LayoutRes.market_stock_trade_tab_item, null);

                TextView textView = (TextView) childView.findViewById(IdRes.tab_title);
                // Sub-chart tab ids come from defaultViceIndexIds by position, so viceTitles must
                // not have more entries than it.
                textView.setId(defaultViceIndexIds[i]);
                textView.setLayoutParams(textParams);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(viceTitles[i]);

                textView.setOnTouchListener(tabTouchListener);
                textView.setOnClickListener(indexClickListener);

                viceTabLayout.addView(childView);
            }
        }
    }

    void updateXrxdTab() {
        // 仅指数显示第二个复权标签
        if (xrxdTabLayout != null && xrxdTabLayout.getChildCount() > 1) {
            View child = xrxdTabLayout.getChildAt(1);
            if (child != null) {
                if (currentStock != null && MarketDisplayUtil.isIndexCategory(currentStock.category)) { // 指数
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    void updateMaTab() {
        if (maTabLayout != null && maTabLayout.getChildCount() > 1) {
            View child = maTabLayout.getChildAt(1);
            if (child != null) {
                if (fragmentProvider.isMaEnabled() && currentStock != null && MarketDisplayUtil.isIndexCategory(currentStock.category)) { // 指数
                    child.setVisibility(View.VISIBLE);

                    // If the second main tab is still selected from before, its mode is reapplied
                    // so the chart receives it.
                    if (child.isSelected()) {
                        int indexType = toIndexKey(maIndexIds[1]);
                        applyIndex(isMinuteChart, true, indexType);
                    }
                } else {
                    child.setVisibility(View.GONE);

                    // With the tab hidden, the main indicator falls back to the first id, MA mode
                    // (key 2).
                    int indexType = toIndexKey(maIndexIds[0]);
                    applyIndex(isMinuteChart, true, indexType);
                }

            }
        }
    }

    void resetTabSelection() {
        if (xrxdTabLayout != null) {
            if (currentStock != null && MarketDisplayUtil.isIndexCategory(currentStock.category)) {
                for (int i = 0; i < xrxdTabLayout.getChildCount(); i++) {
                    // Persisted flag true selects the second tab, false the first.
                    if (MarketGuideFlags.isXrxdExplained(context)) {
                        if (i == 1) {
                            xrxdTabLayout.getChildAt(i).setSelected(true);
                        } else {
                            xrxdTabLayout.getChildAt(i).setSelected(false);
                        }
                    } else {
                        if (i == 0) {
                            xrxdTabLayout.getChildAt(i).setSelected(true);
                        } else {
                            xrxdTabLayout.getChildAt(i).setSelected(false);
                        }
                    }
                }
            } else {
                // Non-index stocks clear the persisted flag, so a later index stock starts on the
                // first tab.
                MarketGuideFlags.setXrxdExplained(context, false);

                for (int i = 0; i < xrxdTabLayout.getChildCount(); i++) {
                    if (i == 0) {
                        xrxdTabLayout.getChildAt(i).setSelected(true);
                    } else {
                        xrxdTabLayout.getChildAt(i).setSelected(false);
                    }
                }
            }

            // The K-line fragment is notified in both branches, even when the flag did not change.
            updateKLineXrxd();
        }

    }

    private void updateTabSelection(int indexType, Integer[] ids) {
        // An unmapped key yields 0 from SparseIntArray.get, which matches no tab and deselects all
        // of them.
        int indexId = indexIdMap.get(indexType);
        if (maTabLayout != null) {
            // Main and sub-chart tabs live in separate layouts, so each layout is searched for the
            // same ids and a null lookup is skipped.
            for (Integer id : ids) {
                View maIndex = maTabLayout.findViewById(id);
                if (maIndex != null) {
                    // Comparing int with Integer unboxes, so this compares values.
                    if (indexId == id) {
                        maIndex.setSelected(true);
                    } else {
                        maIndex.setSelected(false);
                    }
                }
            }
        }

        if (viceTabLayout != null) {
            for (Integer id : ids) {
                View viceIndex = viceTabLayout.findViewById(id);
                if (viceIndex != null) {
                    if (indexId == id) {
                        viceIndex.setSelected(true);
                    } else {
                        viceIndex.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Moves the sub-chart to the next allowed option after the current one, in the current chart
     * mode.
     */
    void switchViceIndex() {
        int indexType;
        if (isMinuteChart) {
            indexType = findNextSelectableIndex(minuteViceIndexes[minuteVicePosition], viceIndexIds);
        } else {
            indexType = findNextSelectableIndex(klineViceIndexes[klineVicePosition], viceIndexIds);
        }
        applyIndex(isMinuteChart, false, indexType);
    }

    // 查找当前指标之后的下一个可用指标，DDX/DDY/DDZ 需要L2权限
    private int findNextSelectableIndex(int indexType, Integer[] ids) {
        // Scans for the current id, then tries the following entries in order; once found, the
        // flag stays set, so each later loop tries one more candidate.
        int indexId = indexIdMap.get(indexType);
        boolean isNextFlag = false;
        for (int loop = 0; loop < ids.length; loop++) {
            if (indexId == ids[loop]) {
                isNextFlag = true;
            }

            if (isNextFlag) {
                // The last entry wraps to the first, e.g. with the five minute options BOLL (14)
                // moves to VOL (10), and MACD (11) moves to KDJ (12).
                int nextIndex = ids[loop < ids.length - 1 ? loop + 1 : 0];
                if (!isDdIndex(nextIndex)) {
                    indexType = toIndexKey(nextIndex);
                    break;
                }

                // A DD candidate is taken only with a valid L2 login; otherwise the loop moves on
                // to the entry after it.
                if (L2LoginManager.isL2Valid()) {
                    indexType = toIndexKey(nextIndex);
                    break;
                }
            }
        }
        // Returns the input unchanged when the current id is not in ids or no later candidate
        // qualifies; with only VOL as an option, VOL maps back to itself.
        return indexType;
    }

    private void updateIndexOptions(boolean isMinuteChart, QuoteData stockInfo) {
        if (isMinuteChart) {
            // Index stocks with MA enabled get a second main option and use main slot 1, so their
            // main choice is kept apart from other stocks.
            if (MarketDisplayUtil.isIndexCategory(stockInfo.category) && fragmentProvider.isMaEnabled()) {
                mainIndexIds = new Integer[] {IdRes.market_index_ma_mode, IdRes.market_index_wxcp_mode};
                minuteMainPosition = 1;
            } else {
                mainIndexIds = new Integer[] {IdRes.market_index_ma_mode};
                minuteMainPosition = 0;
            }
            // Minute charts offer all five sub-chart indicators.
            viceIndexIds = new Integer[] {IdRes.market_index_vol, IdRes.market_index_macd, IdRes.market_index_kdj, IdRes.market_index_rsi, IdRes.market_index_boll};
            minuteVicePosition = 0;
        } else {
            // K-line charts offer two main modes but only VOL as a sub-chart.
            mainIndexIds = new Integer[] {IdRes.market_index_trad_mode, IdRes.market_index_qk_mode};
            viceIndexIds = new Integer[] {IdRes.market_index_vol};
            klineVicePosition = 0;
        }
    }

    private int getCurrentIndex(boolean isMinuteChart, boolean isMain) {
        int indexType;
        if (isMinuteChart) {
            if (isMain) {
                // Main slots are filled lazily with the first option and are not checked against
                // the current options.
                if (minuteMainIndexes[minuteMainPosition] == null) {
                    minuteMainIndexes[minuteMainPosition] = toIndexKey(mainIndexIds[0]);
                }
                indexType = minuteMainIndexes[minuteMainPosition];
            } else {
                // A stored sub-chart choice that is missing or no longer allowed resets to the
                // first option; e.g. with only VOL allowed, a stored 11 becomes 10.
                if (minuteViceIndexes[minuteVicePosition] == null || !containsIndex(minuteViceIndexes[minuteVicePosition], viceIndexIds)) {
                    minuteViceIndexes[minuteVicePosition] = toIndexKey(viceIndexIds[0]);
                }
                indexType = minuteViceIndexes[minuteVicePosition];
            }
        } else {
            if (isMain) {
                // The K-line main choice is one static field shared by all instances and filled
                // lazily with the first option.
                if (klineMainIndex == null) {
                    klineMainIndex = toIndexKey(mainIndexIds[0]);
                }
                indexType = klineMainIndex;
            } else {
                if (klineViceIndexes[klineVicePosition] == null || !containsIndex(klineViceIndexes[klineVicePosition], viceIndexIds)) {
                    klineViceIndexes[klineVicePosition] = toIndexKey(viceIndexIds[0]);
                }
                indexType = klineViceIndexes[klineVicePosition];
            }
        }
        return indexType;
    }

    private void storeIndex(boolean isMinuteChart, boolean isMain, int indexType) {
        if (isMinuteChart) {
            if (isMain) {
                minuteMainIndexes[minuteMainPosition] = indexType;
            } else {
                minuteViceIndexes[minuteVicePosition] = indexType;
            }
        } else {
            if (isMain) {
                klineMainIndex = indexType;
            } else {
                klineViceIndexes[klineVicePosition] = indexType;
            }
        }
    }

    private boolean containsIndex(int index, Integer[] indexOptions) {
        boolean found = false;
        // Compares the key's view id against each allowed id.
        int indexId = indexIdMap.get(index);
        for (Integer optionId : indexOptions) {
            if (indexId == optionId) {
                found = true;
                break;
            }
        }

        // A DD indicator counts as absent without a valid L2 login, so getCurrentIndex replaces
        // it.
        if (found && isDdIndex(indexId) && !L2LoginManager.isL2Valid()) {
            found = false;
        }
        return found;
    }

    /**
     * Reverse lookup: the id's position in the map gives its key, e.g. market_index_kdj gives 12;
     * the id must be one of the mapped values.
     */
    private int toIndexKey(int id) {
        int index = indexIdMap.indexOfValue(id);
        return indexIdMap.keyAt(index);
    }

    private boolean isDdIndex(int id) {
        return id == IdRes.index_ddx || id == IdRes.index_ddy || id == IdRes.index_ddz;
    }

    /**
     * These four ids are the main-chart modes, keys 0–3.
     */
    private boolean isPriceIndex(int id) {
        return id == IdRes.market_index_trad_mode || id == IdRes.market_index_qk_mode
                || id == IdRes.market_index_ma_mode || id == IdRes.market_index_wxcp_mode;
    }

    @Override
    public void onClick(View v) {
        // The setting button opens the popup; the shader_view id closes it.
        if (v.getId() == IdRes.stock_index_setting) {
            showSettingDialog();
        } else if (v.getId() == IdRes.shader_view) {
            dismissSettingDialog();
        }
    }

    private void updateKLineXrxd() {
        Fragment fragment = fragmentProvider.getFragment();
        if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).updateXRXD();
        }
    }

    private void dismissSettingDialog() {
        // The reference is cleared only when the dialog was showing, so it can be rebuilt next
        // time.
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
            settingDialog = null;
        }
    }

    private void showSettingDialog() {
        // The popup is rebuilt on every open, so it always reflects the current options and
        // selection.
        dismissSettingDialog();

        View contentView = LayoutInflater.from(context).inflate(LayoutRes.market_stock_index_popup_view, null);
        // Relies on mainIndexIds and viceIndexIds having been filled by an earlier
        // updateIndexState.
        populateIndexPopup(isMinuteChart, contentView);
        if (!isWideScreen) {
            // Narrow screens drop horizontal padding and keep top and bottom padding.
            contentView.setPadding(0, contentView.getPaddingTop(), 0, contentView.getPaddingBottom());
        }

        settingDialog = new AlertDialog.Builder(context).setView(contentView).create();
        settingDialog.setCanceledOnTouchOutside(true);
        settingDialog.show();
    }

    private void populateIndexPopup(boolean isMinuteChart, View contentView) {
        boolean[] mainFlags = new boolean[]{true, false};
        int width = context.getResources().getDimensionPixelSize(DimenRes.market_stock_index_popup_item_width);
        int height = context.getResources().getDimensionPixelSize(DimenRes.market_stock_index_popup_item_height);
        int itemMarginLeft = context.getResources().getDimensionPixelSize(DimenRes.market_stock_index_popup_item_margin_left);
        int itemMarginTop = context.getResources().getDimensionPixelSize(DimenRes.market_stock_index_popup_item_margin_top);
        int columnCount = isWideScreen ? 3 : 2;
        for (boolean isMain : mainFlags) {
            // The current selection for this section marks the matching item as selected.
            int indexType = getCurrentIndex(isMinuteChart, isMain);
            int indexId = indexIdMap.get(indexType);
            FrameLayout contentLayout;
            if (isMain) {
                contentLayout = (FrameLayout) contentView.findViewById(IdRes.market_index_main_content);
            } else {
                contentLayout = (FrameLayout) contentView.findViewById(IdRes.market_index_vice_content);
            }
            // Main items go in the main section and sub-chart items in the sub-chart section.
            Integer[] indexIds = isMain? mainIndexIds : viceIndexIds;
            for (int i = 0; i < indexIds.length; i++) {
                View itemView = LayoutInflater.from(context).inflate(LayoutRes.market_stock_index_popup_item, null);
                itemView.setId(indexIds[i]);
                itemView.setOnClickListener(indexClickListener);
                if (indexId == indexIds[i]) {
                    itemView.setSelected(true);
                }

                TextView indexTxtView = (TextView) itemView.findViewById(IdRes.market_stock_index_name);
                indexTxtView.setText(getIndexTitle(indexIds[i]));
                FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(width, height);
                // Items are placed on a grid by margins; e.g. width 100, left margin 10, height
                // 40, top margin 8, two columns: item 3 lands at column 1, row 1, left 120, top
                // 48.
                itemLayoutParams.leftMargin = (i % columnCount) * (itemMarginLeft + width) + itemMarginLeft;
                itemLayoutParams.topMargin = (i / columnCount) * (itemMarginTop + height);
                contentLayout.addView(itemView, itemLayoutParams);
            }
        }
    }

    private String getIndexTitle(int id) {
        String title;
        // Main modes use string resources; sub-chart names are fixed text, and any other id shows
        // "VOL".
        if (id == IdRes.market_index_trad_mode) {
            title = context.getString(StringRes.market_stock_index_trad_mode);
        } else if (id == IdRes.market_index_qk_mode) {
            title = context.getString(StringRes.market_stock_index_qk_mode);
        } else if (id == IdRes.market_index_ma_mode) {
            title = context.getString(StringRes.market_stock_index_ma_mode);
        } else if (id == IdRes.market_index_wxcp_mode) {
            title = context.getString(StringRes.market_stock_index_wxcp_mode);
        } else if (id == IdRes.market_index_macd) {
            title = "MACD";
        } else if (id == IdRes.market_index_kdj) {
            title = "KDJ";
        } else if (id == IdRes.market_index_rsi) {
            title = "RSI";
        } else if (id == IdRes.market_index_boll) {
            title = "BOLL";
        } else {
            title = "VOL";
        }

        return title;
    }

    private String getIndexShortName(int type) {
        String name;
        // Only keys 11–14 have their own names; 10 and any other key give "VOL".
        if (type == 11) {
            name = "MACD";
        } else if (type == 12) {
            name = "KDJ";
        } else if (type == 13) {
            name = "RSI";
        } else if (type == 14) {
            name = "BOLL";
        } else {
            name = "VOL";
        }
        return name;
    }

    private void updateScrollVisibility() {
        if (indexScrollView != null) {
            // The tab column shows only on wide screens in minute mode; isMinuteChart must already
            // be updated when this runs.
            if (isWideScreen && isMinuteChart) {
                indexScrollView.setVisibility(View.VISIBLE);
            } else {
                indexScrollView.setVisibility(View.GONE);
            }
        }
    }

    private void pushMainIndex(int indexType) {
        // Sent to whichever chart type the provider returns now; any other fragment, or none,
        // ignores the change.
        Fragment fragment = fragmentProvider.getFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setMainIndex(indexType);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setMainIndex(indexType);
        }
    }

    private void pushViceIndex(int indexType) {
        // Same routing as pushMainIndex, for the sub-chart indicator.
        Fragment fragment = fragmentProvider.getFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setViceIndex(indexType);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setViceIndex(indexType);
        }
    }
}
