/*
 * Parses JSON array text into StockIndicator rows keyed by code; each row gets code and market
 * from BaseStock plus three numeric fields.
 */
package com.zalronor.securities.market.l2.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票指标。
 */
public class StockIndicator extends BaseStock {

    public double marketValue;  // 市值 f4
    public double peRatio;      // 市盈率 f3
    public int rank;            // 热度排名 f2

    public StockIndicator() {
    }

    private StockIndicator(JSONObject obj) {
        super(obj);
        // A missing f4 or f3 reads as NaN, and a missing f2 reads as 0.
        marketValue = obj.optDouble("f4");
        peRatio = obj.optDouble("f3");
        rank = obj.optInt("f2");
    }

    /**
     * 把指标Json字符串转成Map对象，解析失败时返回null。
     */
    public static Map<String, StockIndicator> parseList(String text) {
        // Empty text or any JSONException gives null, so an error partway through discards the
        // rows already read; "[]" gives an empty map. When a code repeats, the last object wins.
        Map<String, StockIndicator> map = null;
        if(!TextUtils.isEmpty(text)) {
            try {
                JSONArray array = new JSONArray(text);
                Map<String, StockIndicator> result = new HashMap<>();
                for(int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    StockIndicator stockIndicator = new StockIndicator(obj);
                    result.put(stockIndicator.code, stockIndicator);
                }
                map = result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
