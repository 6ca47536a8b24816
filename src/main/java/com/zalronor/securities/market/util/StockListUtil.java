/*
 * Helpers for lists of quotes: finding one by code, building quote objects from parallel arrays,
 * and splicing a fresh batch of time-stamped index entries onto the end of a displayed series
 * while keeping its length. A 14-digit numeric timestamp can also be reformatted for display.
 */
package com.zalronor.securities.market.util;

import android.text.TextUtils;

import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.market.data.Index;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示股票列表工具类
 *
 */
public final class StockListUtil {

    /**
     * 从股票列表中查找指定代码的那只股票
     */
    public static QuoteData findStockByCode(List<QuoteData> stockList, String code) {
        if (stockList != null && !stockList.isEmpty()) {
            for (QuoteData stock : stockList) {
                // Returns the first match. Every element's code must be non-null because equals is
                // called on it, and a null code argument never matches.
                if (stock.code.equals(code)) {
                    return stock;
                }
            }
        }
        return null;
    }

    public static ArrayList<QuoteData> buildStockList(int[] types, String[] names, String[] codes, int count) {
        ArrayList<QuoteData> result = null;
        // The types and codes arrays must be at least as long as names. The count argument is
        // written into every item's category.
        if (names != null) {
            result = new ArrayList<>(names.length);
            for (int i = 0, l = names.length; i < l; i++) {
                QuoteData bean = new QuoteData();
                bean.type = types[i];
                bean.code = names[i];
                bean.name = codes[i];
                bean.category = count;

                result.add(bean);
            }
        }
        return result;
    }

    public static List<Index> mergeQuotes(List<Index> uiCandyList, List<Index> candyList) {
        if (candyList == null || candyList.isEmpty()) {
            return uiCandyList;
        }

        if (uiCandyList == null || uiCandyList.isEmpty()) {
            return candyList;
        }

        int listSize = uiCandyList.size();

        Index dataToAdd = candyList.get(0);

        // Both lists are assumed sorted by date, then time. Walking back from the end removes
        // every displayed entry at or after the first new entry, so overlapping points are
        // replaced rather than duplicated. With displayed t1 to t5 and new t4 to t6, t5 and t4 are
        // removed, then t4 to t6 are appended.
        for (int i = uiCandyList.size() - 1; i >= 0; i--) {
            Index stockData = uiCandyList.get(i);

            if (stockData.date < dataToAdd.date || (stockData.date == dataToAdd.date && stockData.time < dataToAdd.time)) {
                break;
            }
            uiCandyList.remove(stockData);
        }

        uiCandyList.addAll(candyList);

        // Keeping only the last listSize entries holds the window at its original length, so the
        // six entries above become t2 to t6. uiCandyList is changed in place and must be mutable;
        // only this trim returns a new list.
        if (uiCandyList.size() > listSize) {
            uiCandyList = new ArrayList<>(uiCandyList.subList(uiCandyList.size() - listSize, uiCandyList.size()));
        }

        return uiCandyList;
    }

    /**
     * 格式化14位时间戳
     */
    public static String formatTimestamp(long timestamp) {
        String result = "";
        String timeStr = String.valueOf(timestamp);
        // Expects yyyyMMddHHmmss. The year and seconds are dropped to give MM-dd HH:mm, and any
        // other length returns an empty string.
        if (!TextUtils.isEmpty(timeStr) && timeStr.length() == 14) {
            result = timeStr.substring(4, 6) + "-" + timeStr.substring(6, 8) + " " + timeStr.substring(8, 10) + ":" + timeStr.substring(10, 12);
        }
        return result;
    }
}
