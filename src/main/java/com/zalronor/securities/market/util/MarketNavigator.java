/*
 * Opens the market screens by building explicit Intents and starting them from the caller's
 * Context. The quote list for the stock detail screen is handed over through the static stockList
 * field, not the Intent. So launchStockList must assign the field before starting the activity,
 * and the receiving screen reads it back through getStockList; only the selected position travels,
 * as the "default" extra. Optional extras such as a title or a market code are added only when
 * present.
 */
package com.zalronor.securities.market.util;

import android.content.Context;
import android.content.Intent;

import com.zalronor.securities.market.activity.MarketAHRiseFallActivity;
import com.zalronor.securities.market.activity.MarketBlockActivity;
import com.zalronor.securities.market.activity.MarketHotRiseFallActivity;
import com.zalronor.securities.market.activity.MarketRiseFallActivity;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.zalronor.securities.market.activity.MarketThousandActivity;
import com.zalronor.securities.market.stock.MarketStockActivity;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;

public final class MarketNavigator {

    /**
     * One list is shared across all launches, and each later launch replaces it. An empty or null
     * list leaves the previous value in place.
     */
    public static ArrayList<QuoteData> stockList;

    /**
     * 获取股票列表
     */
    public static ArrayList<QuoteData> getStockList() {
        return stockList;
    }

    public static void launchStock(Context context, QuoteData data) {
        if (data != null) {
            // Wrapping the single quote lets the detail screen always receive a list, with
            // position 0 selecting that quote.
            ArrayList<QuoteData> list = new ArrayList<>(1);
            list.add(data);
            launchStockList(context, list, 0);
        }
    }

    public static void launchStockList(Context context, ArrayList<QuoteData> list, int position) {
        if (list != null && !list.isEmpty()) {
            stockList = list;
            Intent intent = new Intent(context, MarketStockActivity.class);
            intent.putExtra("default", position);
            context.startActivity(intent);
        }
    }

    public static void launchRiseFall(Context context, boolean isHk, int market, String title) {
        Intent intent = new Intent(context, MarketRiseFallActivity.class);
        intent.putExtra("type", isHk);
        // A zero or negative market omits the "business" extra entirely, so the receiver sees it
        // as absent rather than 0.
        if (market > 0) {
            intent.putExtra("business", market);
        }
        if (title != null) {
            intent.putExtra("title", title);

        }
        context.startActivity(intent);
    }

    public static void launchAHRiseFall(Context context, String title) {
        Intent intent = new Intent(context, MarketAHRiseFallActivity.class);
        if (title != null) {
            intent.putExtra("title", title);

        }
        context.startActivity(intent);
    }

    public static void launchHotRiseFall(Context context, String title) {
        Intent intent = new Intent(context, MarketHotRiseFallActivity.class);
        if (title != null) {
            intent.putExtra("title", title);

        }
        context.startActivity(intent);
    }

    public static void launchBlock(Context context, int type) {
        Intent intent = new Intent(context, MarketBlockActivity.class);
        // The "type" key carries an int here, while launchRiseFall stores a boolean under the same
        // key for its own activity.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void launchSearch(Context context) {
        Intent intent = new Intent(context, MarketSearchActivity.class);
        context.startActivity(intent);
    }


    /**
     * 千档盘面
     */
    public static void launchThousand(Context context, QuoteData data) {
        if (data != null) {

            Intent intent = new Intent(context, MarketThousandActivity.class);
            // Unlike the stock list, this quote travels inside the Intent, so it is serialized or
            // parceled into the extras.
            intent.putExtra("data", data);

            context.startActivity(intent);
        }
    }
}
