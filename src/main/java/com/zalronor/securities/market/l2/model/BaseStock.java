/*
 * Holds the fields shared by the model rows in this package: code and market taken from a JSON
 * object's gpcode, and price fields copied from a QuoteData.
 */
package com.zalronor.securities.market.l2.model;

import com.zalronor.securities.market.l2.L2Utils;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.sdk.quote.QuoteData;

import org.json.JSONObject;

public class BaseStock {
    public String code; //证券代码。
    public int market;  // 证券市场。
    public String name; // 证券名称。
    public double price;    // 当前价格。
    public int decimals;    // 小数点位数。
    public double change;     // 涨跌。
    public double changeRatio;      // 涨跌幅（比例）。

    /**
     * A null quote leaves every field unchanged; code and market are never overwritten here.
     */
    public void updateQuote(QuoteData data) {
        if(data != null) {
            name = data.name;
            price = data.nowPrice;
            decimals = data.precision;
            change = data.change;
            changeRatio = data.changeRatio;
        }
    }

    BaseStock() {
    }

    BaseStock(JSONObject obj) {
        String[] gpcode = L2Utils.splitCode(obj.optString("gpcode"));
        // If splitCode returns null, code stays null and market stays 0.
        if(gpcode != null) {
            code = gpcode[0];
            market = MarketDisplayUtil.mapStatusCode(gpcode[1]);
        }
    }
}
