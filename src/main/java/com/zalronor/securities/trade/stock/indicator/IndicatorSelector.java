/*
 * Tracks which main-chart mode and which sub-chart indicator are selected on a quote screen, for
 * both the minute chart and the K-line chart, and pushes each choice to whichever chart fragment
 * the host currently shows. modeIndexMap ties small integer keys (0 to 3 for main modes, 10 to 14
 * for sub-chart indicators) to view ids. Selections are stored as keys and menu items use the ids,
 * with resourceToKey converting back. A quote or mode change rebuilds the choice lists, restores
 * the saved or default selection for each chart and pushes it out. Saved selections live in static
 * fields, so they outlive a single selector; showPopup draws the choices as a two-column grid in a
 * dialog.
 */
package com.zalronor.securities.trade.stock.indicator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources.DimenResIds;
import com.zalronor.securities.trade.TradeResources.IdRes;
import com.zalronor.securities.trade.TradeResources.LayoutRes;
import com.zalronor.securities.trade.TradeResources.StringRes;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketKLineFragment;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketMinuteFragment;
import com.zalronor.securities.trade.util.FormatUtils;
import com.velrodor.sdk.quote.QuoteData;

/**
 * 行情指标选择类
 *
 */
public final class IndicatorSelector {
    /**
     * 主图技术指标
     */
    public static Integer savedMainIndex = null;
    /**
     * Keys are what storeSelection saves and what the fragments' setMainIndex and setViceIndex
     * receive; values are the view ids used for menu items.
     */
    private static SparseIntArray modeIndexMap = new SparseIntArray();
    private static Integer[] viceIndicatorChoices;
    /**
     * 分时主图指标
     */
    private static Integer[] mainModeSelections = new Integer[2];
    /**
     * 分时副图指标
     */
    private static Integer[] mainIndicatorSelections = new Integer[4];
    // K线选中的副图指标
    private static Integer[] viceModeSelections = new Integer[3];

    static {
        // Each id must appear only once, because resourceToKey returns the key of the first entry
        // holding a given value.
        modeIndexMap.put(0, IdRes.market_index_trad_mode);
        modeIndexMap.put(1, IdRes.market_index_qk_mode);
        modeIndexMap.put(2, IdRes.market_index_ma_mode);
        modeIndexMap.put(3, IdRes.market_index_wxcp_mode);
        modeIndexMap.put(10, IdRes.market_index_vol);
        modeIndexMap.put(11, IdRes.market_index_macd);
        modeIndexMap.put(12, IdRes.market_index_kdj);
        modeIndexMap.put(13, IdRes.market_index_rsi);
        modeIndexMap.put(14, IdRes.market_index_boll);
    }

    private static Integer[] overlayModes = new Integer[]{
            IdRes.market_index_ma_mode,
            IdRes.market_index_wxcp_mode,
    };

    static {
        viceIndicatorChoices = new Integer[]{
                IdRes.market_index_vol,
                IdRes.market_index_macd,
                IdRes.market_index_kdj,
                IdRes.market_index_rsi,
                IdRes.market_index_boll,
        };
    }

    private final Context context;
    private final FragmentHost host;
    /**
     * Slot in mainModeSelections: 1 when the minute main menu offers the overlay choice, otherwise
     * 0, so each of the two menus remembers its own pick.
     */
    private int mainModeIndex = 0;
    /**
     * mainIndicatorIndex and viceModeIndex index the minute and K-line sub-chart arrays;
     * prepareChoices only ever sets them to 0.
     */
    private int mainIndicatorIndex = 0;
    private int viceModeIndex = 0;
    /**
     * Last mode passed to applyMode; the click handler and applyDefaultVice use it to decide which
     * stored selections to touch.
     */
    private boolean minuteMode;
    /**
     * 主图技术指标选项
     */
    private Integer[] mainChoices;
    /**
     * 副图技术指标选项
     */
    private Integer[] viceChoices;
    private QuoteData stockQuote;
    /**
     * Kept so the next showPopup or an item click can dismiss it.
     */
    private AlertDialog popupDialog;
    private boolean autoShown;
    /**
     * Item views carry the choice's view id, set in fillPopupItems, so the id converts back to a
     * key and isModeId tells a main-chart item from a sub-chart item.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissPopup();
            int cursor = resourceToKey(v.getId());
            applySelection(minuteMode, isModeId(v.getId()), cursor);
        }
    };

    /**
     * Nothing is prepared until a quote arrives through setStockQuote.
     */
    IndicatorSelector(Context context, FragmentHost host) {
        this.context = context;
        this.host = host;
        autoShown = false;
    }

    /**
     * 设置行情数据
     */
    void setStockQuote(QuoteData data) {
        // Choices and defaults are rebuilt when none are prepared yet, or when the category differs
        // from the previous quote, or from 0 if there was none. Repeated quotes with the same
        // category keep the current selection.
        int oldCategory = stockQuote != null ? stockQuote.category : 0;
        stockQuote = data;
        if (data != null && (mainChoices == null || data.category != oldCategory)) {
            applyMode(minuteMode, data);
        }
        if (host.isOverlaySupported() && !autoShown) {
            autoShown = true;
        }
    }

    /**
     * With no quote held, only the mode flag changes and the choice lists stay as they are.
     */
    void updateMode(boolean minuteMode) {
        applyMode(minuteMode, stockQuote);
    }

    private void applyMode(boolean mode, QuoteData data) {
        minuteMode = mode;
        // prepareChoices must run before resetDefaults, which reads the new choice lists and slot
        // indices.
        if (data != null) {
            prepareChoices(mode, data);
            resetDefaults(mode);
        }
    }

    /**
     * Main chart first, then sub-chart; each restores the stored key, or fills in a default, and
     * pushes it to the current fragment.
     */
    private void resetDefaults(boolean minute) {
        boolean[] flags = {true, false};
        for (boolean isMain : flags) {
            int selection = loadSelection(minute, isMain);
            applySelection(minute, isMain, selection);
        }
    }

    /**
     * Stores before pushing, so the selection is kept even when the current fragment is neither
     * chart type.
     */
    private void applySelection(boolean minuteMode, boolean isMain, int mixed) {
        storeSelection(minuteMode, isMain, mixed);
        if (isMain) {
            pushMainIndex(mixed);
        } else {
            pushViceIndex(mixed);
        }
    }

    /**
     * Moves the sub-chart indicator to the next entry in viceChoices, wrapping at the end. For
     * example, in minute mode MACD (key 11) becomes KDJ (12) and BOLL (14) wraps to VOL (10); in
     * K-line mode VOL is the only choice and stays. viceChoices is only set together with
     * resetDefaults, which fills the slot read here.
     */
    void applyDefaultVice() {
        if (viceChoices == null) return;
        int next;
        if (minuteMode) {
            next = findNextIndicator(mainIndicatorSelections[mainIndicatorIndex], viceChoices);
        } else {
            next = findNextIndicator(viceModeSelections[viceModeIndex], viceChoices);
        }
        applySelection(minuteMode, false, next);
    }

    /**
     * 刷新主图
     */
    private void pushMainIndex(int mixed) {
        // Fragments of any other type, or none, are ignored.
        Fragment fragment = host.getCurrentFragment();
        if (fragment instanceof UPHKMarketMinuteFragment) {
            ((UPHKMarketMinuteFragment) fragment).setMainIndex(mixed);
        } else if (fragment instanceof UPHKMarketKLineFragment) {
            ((UPHKMarketKLineFragment) fragment).setMainIndex(mixed);
        }
    }

    /**
     * 刷新副图
     */
    private void pushViceIndex(int mixed) {
        Fragment fragment = host.getCurrentFragment();
        if (fragment instanceof UPHKMarketMinuteFragment) {
            ((UPHKMarketMinuteFragment) fragment).setViceIndex(mixed);
        } else if (fragment instanceof UPHKMarketKLineFragment) {
            ((UPHKMarketKLineFragment) fragment).setViceIndex(mixed);
        }
    }

    /**
     * Looks up the id for cursor, finds it in presets and returns the key of the following entry,
     * or of the first entry after the last one. If the id is not among the presets, cursor comes
     * back unchanged.
     */
    private int findNextIndicator(int cursor, Integer[] presets) {
        int index = modeIndexMap.get(cursor);
        boolean detected = false;
        for (int i = 0; i < presets.length; i++) {
            if (index == presets[i]) {
                detected = true;
            }
            if (detected) {
                int pos = i < presets.length - 1 ? i + 1 : 0;
                cursor = resourceToKey(presets[pos]);
                break;
            }
        }
        return cursor;
    }

    /**
     * 准备数据，是针对分时图还是针对K线图的主图和副图指标选择初始化
     *
     * @param minuteMode true为分时，false为K线
     * @param data       行情数据
     */
    private void prepareChoices(boolean minuteMode, QuoteData data) {
        if (minuteMode) {
            // Two main choices, MA and the overlay mode, are offered only for session type A when
            // the host supports overlay.
            if (FormatUtils.isSessionTypeA(data.category) && host.isOverlaySupported()) {
                mainChoices = new Integer[]{
                        IdRes.market_index_ma_mode,
                        IdRes.market_index_wxcp_mode,
                };
                mainModeIndex = 1;
            } else {
                mainChoices = new Integer[]{
                        IdRes.market_index_ma_mode,
                };
                mainModeIndex = 0;
            }
            viceChoices = new Integer[]{
                    IdRes.market_index_vol,
                    IdRes.market_index_macd,
                    IdRes.market_index_kdj,
                    IdRes.market_index_rsi,
                    IdRes.market_index_boll,
            };
            mainIndicatorIndex = 0;
        } else {
            // The K-line main choice is saved in savedMainIndex rather than in a slot, so
            // mainModeIndex is left untouched here.
            mainChoices = new Integer[]{
                    IdRes.market_index_trad_mode,
                    IdRes.market_index_qk_mode,
            };
            viceChoices = new Integer[]{
                    IdRes.market_index_vol,
            };
            viceModeIndex = 0;
        }
    }

    /**
     * Fills an empty slot with the key of the first choice. Sub-chart slots are also reset when
     * their key names an indicator missing from viceChoices; for example, a stored MACD (11)
     * becomes VOL (10) against the K-line list. Main selections are not checked against
     * mainChoices.
     */
    private int loadSelection(boolean minuteMode, boolean isMain) {
        int result;
        if (minuteMode) {
            if (isMain) {
                if (mainModeSelections[mainModeIndex] == null) {
                    mainModeSelections[mainModeIndex] = resourceToKey(mainChoices[0]);
                }
                result = mainModeSelections[mainModeIndex];
            } else {
                if (mainIndicatorSelections[mainIndicatorIndex] == null || !containsIndicator(mainIndicatorSelections[mainIndicatorIndex], viceChoices)) {
                    mainIndicatorSelections[mainIndicatorIndex] = resourceToKey(viceChoices[0]);
                }
                result = mainIndicatorSelections[mainIndicatorIndex];
            }
        } else {
            if (isMain) {
                if (savedMainIndex == null) {
                    savedMainIndex = resourceToKey(mainChoices[0]);
                }
                result = savedMainIndex;
            } else {
                if (viceModeSelections[viceModeIndex] == null || !containsIndicator(viceModeSelections[viceModeIndex], viceChoices)) {
                    viceModeSelections[viceModeIndex] = resourceToKey(viceChoices[0]);
                }
                result = viceModeSelections[viceModeIndex];
            }
        }
        return result;
    }

    /**
     * 保存选择
     *
     * @param minuteMode    是否分时图
     * @param isMainIndices 是否主图指标
     * @param selection     指标编号
     */
    private void storeSelection(boolean minuteMode, boolean isMainIndices, int selection) {
        // Writes the same slot that loadSelection reads for this mode and chart; savedMainIndex is
        // public, so the K-line main choice is visible outside this class.
        if (minuteMode) {
            if (isMainIndices) {
                mainModeSelections[mainModeIndex] = selection;
            } else {
                mainIndicatorSelections[mainIndicatorIndex] = selection;
            }
        } else {
            if (isMainIndices) {
                savedMainIndex = selection;
            } else {
                viceModeSelections[viceModeIndex] = selection;
            }
        }
    }

    /**
     * SparseIntArray.get returns 0 for an unknown key, and that 0 is then compared with the preset
     * ids.
     */
    private boolean containsIndicator(int cursor, Integer[] presets) {
        boolean exists = false;
        int subject = modeIndexMap.get(cursor);
        for (Integer preset : presets) {
            if (subject == preset) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * Reverse lookup by value: id must be one of the map's values, and the first matching key is
     * returned.
     */
    private int resourceToKey(int id) {
        return modeIndexMap.keyAt(modeIndexMap.indexOfValue(id));
    }

    private boolean isModeId(int id) {
        return id == IdRes.market_index_trad_mode
                || id == IdRes.market_index_qk_mode
                || id == IdRes.market_index_ma_mode
                || id == IdRes.market_index_wxcp_mode;
    }

    /**
     * The reference is cleared only when the dialog is still showing; a dialog already closed by
     * an outside touch stays referenced until replaced.
     */
    private void dismissPopup() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    /**
     * 显示指标选择框
     */
    void showPopup() {
        // Without a quote there are no choice lists to show, so no dialog is built.
        dismissPopup();
        if (stockQuote == null) return;
        View root = LayoutInflater.from(context).inflate(LayoutRes.up_hk_market_index_popup_view, null);
        fillPopupItems(minuteMode, root);
        popupDialog = new AlertDialog.Builder(context)
                .setView(root)
                .create();
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.show();
    }

    /**
     * Each candidate becomes a fixed-size item in a two-column grid, in column i % 2 and row i /
     * 2. For example, item 3 sits at left itemWidth + 2 × itemLeft and top itemHeight + itemTop.
     */
    private void fillPopupItems(boolean minuteMode, View root) {
        boolean[] flags = {true, false};
        Resources res = context.getResources();
        int itemWidth = res.getDimensionPixelSize(DimenResIds.market_stock_index_popup_item_width);
        int itemHeight = res.getDimensionPixelSize(DimenResIds.market_stock_index_popup_item_height);
        int itemLeft = res.getDimensionPixelSize(DimenResIds.market_stock_index_popup_item_margin_left);
        int itemTop = res.getDimensionPixelSize(DimenResIds.market_stock_index_popup_item_margin_top);
        for (boolean isMainIndicator : flags) {
            // loadSelection may also store a default here, since it fills empty slots.
            int selection = loadSelection(minuteMode, isMainIndicator);
            int cursor = modeIndexMap.get(selection);
            FrameLayout parent;
            if (isMainIndicator) {
                parent = (FrameLayout) root.findViewById(IdRes.market_index_main_content);
            } else {
                parent = (FrameLayout) root.findViewById(IdRes.market_index_vice_content);
            }
            Integer[] candidates = isMainIndicator ? mainChoices : viceChoices;
            for (int i = 0; i < candidates.length; i++) {
                View itemView = LayoutInflater.from(context)
                        .inflate(LayoutRes.up_hk_market_index_popup_item, null);
                itemView.setId(candidates[i]);
                itemView.setOnClickListener(itemClickListener);
                // cursor is the view id of the stored key; matching it against the candidate id
                // marks the current choice.
                if (cursor == candidates[i]) {
                    itemView.setSelected(true);
                }
                TextView nameView = (TextView) itemView.findViewById(IdRes.market_stock_index_name);
                nameView.setText(getIndicatorName(candidates[i]));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                params.leftMargin = (i % 2) * (itemWidth + itemLeft) + itemLeft;
                params.topMargin = (i / 2) * (itemHeight + itemTop);
                parent.addView(itemView, params);
            }
        }
    }

    /**
     * Any id not matched above, the VOL id included, falls through to "VOL".
     */
    private String getIndicatorName(int id) {
        String result;
        if (id == IdRes.market_index_trad_mode) {
            result = context.getString(StringRes.market_stock_index_trad_mode);
        } else if (id == IdRes.market_index_qk_mode) {
            result = context.getString(StringRes.market_stock_index_qk_mode);
        } else if (id == IdRes.market_index_ma_mode) {
            result = context.getString(StringRes.market_stock_index_ma_mode);
        } else if (id == IdRes.market_index_wxcp_mode) {
            result = context.getString(StringRes.market_stock_index_wxcp_mode);
        } else if (id == IdRes.market_index_macd) {
            result = "MACD";
        } else if (id == IdRes.market_index_kdj) {
            result = "KDJ";
        } else if (id == IdRes.market_index_rsi) {
            result = "RSI";
        } else if (id == IdRes.market_index_boll) {
            result = "BOLL";
        } else {
            result = "VOL";
        }
        return result;
    }

    /**
     * Supplies the fragment that receives selections and tells whether the overlay main-chart
     * choice is offered.
     */
    interface FragmentHost {
        Fragment getCurrentFragment();

        boolean isOverlaySupported();
    }
}
