/*
 * Parses ranking JSON for one of four list types into maps of StockRankItem keyed by code, one map
 * per tag. Each JSON object becomes one item. Each nonzero count field stores its count under the
 * type's tag in the item's tagCounts and adds that same item to the tag's map, so one item can sit
 * in several maps. When a code repeats within a tag, addRanking merges into the first item instead
 * of storing the second. Items also take live quotes through updateQuote, which adds a fractional
 * change rate.
 */
package com.zalronor.securities.market.l2.model;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.zalronor.securities.market.l2.L2Utils;
import com.velrodor.sdk.quote.QuoteData;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票排名信息。
 */

public class StockRankItem extends BaseStock {

    /**
     * Maps a ranking tag (0 to 18) to the count read for it; a tag that was never set reads as 0
     * through getTagCount.
     */
    private SparseIntArray tagCounts = new SparseIntArray(5);   // 次数标识的Map。
    public String time; // f14 上榜时间。
    public double changeRate;   // 涨跌幅。
    public String date; // ymd 上榜日期

    private StockRankItem(JSONObject obj) {
        super(obj);
        this.date = L2Utils.formatDate(obj.optString("ymd"));
        int time = obj.optInt("f14");
        // f14 is treated as a count of minutes: 570 gives "09:30", and a missing f14 gives
        // "00:00". The zero padding lets addRanking compare times as strings.
        this.time = String.format(Locale.US, "%02d:%02d", time / 60, time % 60);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // Two items are equal only when this code is non-null and equals the other's code; all
        // other fields are ignored.
        if(obj != null && obj instanceof StockRankItem && code != null) {
            StockRankItem item = (StockRankItem)obj;
            result = code.equals(item.code);
        }
        return result;
    }

    @Override
    public void updateQuote(QuoteData data) {
        // Base fields are copied first; the null check below skips only changeRate.
        super.updateQuote(data);
        if(data == null) {
            return;
        }
        // Stored as a fraction, not a percent: current price 10.5 over previous close
        // 10 gives 0.05. A previous close of 0 gives Infinity or NaN rather than an exception.
        changeRate = (data.nowPrice - data.prevClose) / data.prevClose;
    }

    /**
     * SparseIntArray.get returns 0 for an absent key.
     */
    public int getTagCount(int tag) {
        return tagCounts.get(tag);
    }

    public static LongSparseArray<Map<String, StockRankItem>> parseRankings(String text, String type) {
        // Null comes back for empty text, unreadable text or an unknown type. A JSONException
        // while reading elements returns the ranks gathered so far.
        LongSparseArray<Map<String, StockRankItem>> allRanks = null;
        if(!TextUtils.isEmpty(text)) {
            try {
                JSONArray array = new JSONArray(text);
                // 各榜单类型使用互不重叠的标识索引：DYYH 0-4，DYEH 5-9，HJY 10-14，PKS 15-18。
                int index = 0, value;
                // Fields do not map to tags in order: for DYYH, f5 goes to tag 0 and f1 to f4 go
                // to tags 1 to 4.
                if ("DYYH".equals(type)) {
                    allRanks = new LongSparseArray<>(5);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        StockRankItem item = new StockRankItem(obj);
                        // A field that is missing or 0 leaves its tag unset, so the item stays out
                        // of that tag's map.
                        value = obj.optInt("f5");
                        index = 0;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f1");
                        index = 1;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f2");
                        index = 2;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f3");
                        index = 3;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f4");
                        index = 4;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                    }
                } else if("DYEH".equals(type)){
                    allRanks = new LongSparseArray<>(5);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        StockRankItem item = new StockRankItem(obj);
                        value = obj.optInt("f6");
                        index = 5;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f2");
                        index = 6;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f3");
                        index = 7;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f4");
                        index = 8;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f5");
                        index = 9;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                    }
                } else if("HJY".equals(type)) {
                    allRanks = new LongSparseArray<>(5);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        StockRankItem item = new StockRankItem(obj);
                        value = obj.optInt("f5");
                        index = 10;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f1");
                        index = 11;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f2");
                        index = 12;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f3");
                        index = 13;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f4");
                        index = 14;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                    }
                } else if("PKS".equals(type)) {
                    allRanks = new LongSparseArray<>(4);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        StockRankItem item = new StockRankItem(obj);
                        value = obj.optInt("f7");
                        index = 15;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f4");
                        index = 16;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f5");
                        index = 17;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                        value = obj.optInt("f6");
                        index = 18;
                        if(value != 0) {
                            item.tagCounts.put(index, value);
                            addRanking(index, allRanks, item);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return allRanks;
    }

    /**
     * 把股票信息添加到榜单记录。
     */
    private static void addRanking(int tag, LongSparseArray<Map<String, StockRankItem>> allRanks, StockRankItem rankItem) {
        // A tag's map is created the first time the tag is used; the int tag is widened to the
        // long key.
        Map<String, StockRankItem> rankItemMap = allRanks.get(tag);
        if(rankItemMap == null) {
            rankItemMap = new HashMap<>();
            allRanks.put(tag, rankItemMap);
        }
        StockRankItem item = rankItemMap.get(rankItem.code);
        // The first item for a code is stored as it is. A repeat keeps the stored item and merges
        // into it the earlier time and the larger count for this tag only; its other tags reach
        // their own maps through separate calls. Example: stored 10:05 with count 2 and a repeat
        // at 09:40 with count 5 leave 09:40 and 5.
        if(item == null) {
            rankItemMap.put(rankItem.code, rankItem);
        } else {
            int oldTagCount = item.getTagCount(tag);
            int newTagCount = rankItem.getTagCount(tag);
            // String comparison orders these correctly because both times are zero-padded HH:MM
            // strings built by the constructor.
            if(item.time.compareTo(rankItem.time) > 0) {
                item.time = rankItem.time;
            }
            if(oldTagCount < newTagCount) {
                item.tagCounts.put(tag, newTagCount);
            }
        }
    }
}
