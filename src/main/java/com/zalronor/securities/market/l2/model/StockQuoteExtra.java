/*
 * Parses JSON array text into StockQuoteExtra rows keyed by code, adding amplitude, turnover and
 * main net inflow to the fields from BaseStock.
 */
package com.zalronor.securities.market.l2.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展接口的额外数据。
 */
public class StockQuoteExtra extends BaseStock {
    public double netInflow;    // 主力净流入。
    public double turnover;     // 换手率。
    public double amplitude;    // 振幅。

    private StockQuoteExtra(JSONObject obj) {
        super(obj);
        // Missing fields read as NaN.
        amplitude = obj.optDouble("f2");
        turnover = obj.optDouble("f3");
        netInflow = obj.optDouble("f4");
    }

    public static Map<String, StockQuoteExtra> parseList(String text) {
        // Returns null for empty text or for any JSONException. A later object with the same code
        // replaces an earlier one, and rows whose code stayed null share the null key.
        Map<String, StockQuoteExtra> map = null;
        if(!TextUtils.isEmpty(text)) {
            try {
                JSONArray array = new JSONArray(text);
                Map<String, StockQuoteExtra> result = new HashMap<>(array.length());
                for(int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    StockQuoteExtra stockQuoteExtra = new StockQuoteExtra(obj);
                    result.put(stockQuoteExtra.code, stockQuoteExtra);
                }
                map = result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
