/*
 * Parses JSON array text into StockTimeItem rows keyed by code, each holding a warning type, a
 * time built from f3, and buy, sell and order-size counts. Empty text or any JSONException returns
 * null, and when a code repeats, the last object wins.
 */
package com.zalronor.securities.market.l2.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票时间交易订单信息。
 */

public class StockTimeItem extends BaseStock {
    public int warningType; // f1
    public String time; // f3
    public int buyCount;    // f4
    public int sellCount;   // f5
    public int largeOrderCount; // f6
    public int mediumOrderCount;    // f7
    public int smallOrderCount; // f8

    private StockTimeItem(JSONObject obj) {
        super(obj);
        warningType = obj.optInt("f1");
        // f3 is padded and then split: "930" becomes "0930" and then "09:30", and "1415" becomes
        // "14:15".
        StringBuilder stringBuilder = new StringBuilder(obj.optString("f3"));
        if (stringBuilder.length() == 3) {
            stringBuilder.insert(0, "0");
        }
        // The colon is inserted only when f3 has at least two characters; a missing f3 reads as an
        // empty string and is kept as it is.
        if (stringBuilder.length() >= 2) {
            stringBuilder.insert(2, ":");
        }
        time = stringBuilder.toString();
        // Missing counts read as 0 through optInt.
        buyCount = obj.optInt("f4");
        sellCount = obj.optInt("f5");
        largeOrderCount = obj.optInt("f6");
        mediumOrderCount = obj.optInt("f7");
        smallOrderCount = obj.optInt("f8");
    }

    public static Map<String, StockTimeItem> parseList(String text) {
        Map<String, StockTimeItem> map = null;
        if(!TextUtils.isEmpty(text)) {
            try {
                JSONArray array = new JSONArray(text);
                // The map is only assigned after the loop, so a JSONException partway through
                // returns null rather than a partial map.
                Map<String, StockTimeItem> result = new HashMap<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    StockTimeItem stockTimeItem = new StockTimeItem(obj);
                    result.put(stockTimeItem.code, stockTimeItem);
                }
                map = result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
