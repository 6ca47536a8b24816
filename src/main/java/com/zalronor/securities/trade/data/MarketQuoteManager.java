/*
 * Fetches quotes and broker queue data for a stock code and hands each result to a DataCallback as
 * a DataResult, with error code 0 and the data on success or -1 and null otherwise. A single
 * instance holds the application context and a RequestManager for cancellable monitor requests,
 * while snapshot and broker queue queries are one-shot RequestHelper calls. When needed,
 * getMarketType turns a string market type into a number. The paused flag, set by pause() and
 * resume(), only decides whether monitor requests built afterwards use the quote cache.
 */
package com.zalronor.securities.trade.data;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.sdk.market.core.MarketCache;
import com.velrodor.sdk.market.data.BrokerQueueData;

import java.util.List;

/***
 * 行情数据管理类
 */
public class MarketQuoteManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    private static volatile MarketQuoteManager instance;
    private Context context;
    private RequestManager quoteClient;
    private boolean paused = false;

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static MarketQuoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketQuoteManager.class) {
                if (instance == null) {
                    instance = new MarketQuoteManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the caller's, so this long-lived instance does not
     * keep an Activity alive.
     */
    MarketQuoteManager(Context context) {
        this.context = context.getApplicationContext();
        quoteClient = new RequestManager(this.context, 1000);
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * A marketType of -1 means derive it from market and code; requestCode is the key
     * cancelMonitor needs to stop this request.
     */
    public void monitorStockHq(int requestCode, String code, int marketType, String market, final DataCallback<QuoteData> callback) {
        if (marketType == -1) {
            marketType = getMarketType(market, code);
        }
        RequestParams params = new RequestParams(marketType, TradeUtils.padHkStockCode(code));
        // The flag is read only here, while params are built, so pausing or resuming does not
        // change params already handed to queryQuote.
        if (paused) {
            params.setCache(false, "");
        } else {
            params.setCache(true, "hq_realtimebasichq");
        }
        quoteClient.queryQuote(requestCode, params, new ResultCallback() {

            @Override
            public void onResult(ResponseData responseData) {
                QuoteData quote = null;
                // Stays -1 on a failed response and also on a successful one whose quote list is
                // null or empty; only the first quote is reported.
                int errorCode = -1;
                if (responseData.isSuccess()) {
                    List<QuoteData> dataList = responseData.getQuotes();
                    if (dataList != null && dataList.size() >= 1) {
                        quote = dataList.get(0);
                        TradeLog.debug("UPHKTradeMarketManager", "Monitor: newPrice = " + quote.nowPrice + " changeRatio = " + quote.changeRatio);
                        errorCode = 0;
                    }
                } else {
                    TradeLog.error("UPHKTradeMarketManager", "MonitorStockHq - unSuccessful: " + responseData.getErrorCode());
                }
                // Called on every response, so callback must not be null and callers must check
                // the error code before using the quote.
                callback.onData(new DataResult<>(errorCode, quote, ""));
            }
        });
    }

    public void cancelMonitor(int requestCode) {
        quoteClient.cancel(requestCode);
    }

    /**
     * 查询盘口队列信息
     */
    public void queryStockDetail(String code, String market, final DataCallback<BrokerQueueData> callback) {
        // Unlike the other queries, this one always derives the type from market and always turns
        // the cache off.
        int marketType = getMarketType(market, code);
        RequestParams params = new RequestParams(marketType, TradeUtils.padHkStockCode(code));
        params.setCache(false, "");
        RequestHelper.queryBrokerQueue(context, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                BrokerQueueData data = null;
                int errorCode = -1;
                if (responseData.isSuccess()) {
                    data = responseData.getBrokerQueue();
                    // Set to 0 on any successful response without checking the broker queue for
                    // null.
                    errorCode = 0;
                }
                callback.onData(new DataResult<>(errorCode, data, ""));
            }
        });
    }

    public void queryStockSnapshot(final String code, int hqType, String type, final DataCallback<QuoteData> callback) {
        if (hqType == -1) {
            hqType = getMarketType(type, code);
        }
        RequestParams params = new RequestParams(hqType, TradeUtils.padHkStockCode(code));
        // Caching is on here whatever the paused flag says.
        params.setCache(true, "hq_realtimebasichq");
        RequestHelper.queryQuotes(context, params, new ResultCallback() {

            @Override
            public void onResult(ResponseData responseData) {
                QuoteData dataItem = null;
                int errorCode = -1;
                if (responseData.isSuccess()) {
                    List<QuoteData> dataList = responseData.getQuotes();
                    if (dataList != null && dataList.size() >= 1) {
                        dataItem = dataList.get(0);
                        errorCode = 0;
                    }
                }
                callback.onData(new DataResult<>(errorCode, dataItem, ""));
            }
        });
    }

    /**
     * Defaults to 2: "v" gives 0, "t" gives 1, and "P" gives the type of the quote MarketCache
     * holds for code, or stays 2 when none is found; ("P", an uncached code) returns 2.
     */
    private int getMarketType(String marketType, String code) {
        int result = 2;
        if (TextUtils.equals(marketType, "v")) {
            result = 0;
        } else if (TextUtils.equals(marketType, "t")) {
            result = 1;
        } else if (TextUtils.equals(marketType, "P")) {
            QuoteData quote = MarketCache.findQuote(context, code);
            if (null != quote) {
                result = quote.type;
            }
        }
        return result;
    }
}
