package com.velrodor.sdk.market.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.sdk.net.codec.SdkLog;
import com.velrodor.sdk.network.model.StockQuote;
import com.velrodor.sdk.market.data.Trade;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.protocol.FuPan.FuPanMessages;
import com.velrodor.taf.protocol.HQSys.HQSysMessages;
import com.velrodor.taf.protocol.HQSys.IndexMessages;

import java.util.List;

final class ResponseDispatcher {
    /**
     * Every result reaches listeners through this main-looper handler, so callbacks always run on
     * the main thread, whichever thread dispatches.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Picks the parser by reqType. The cast for each reqType must match the type of
     * result.data, or a ClassCastException is thrown here. Types 4, 5 and 6 may issue a
     * follow-up request before the listener is called, and type 9 may as well.
     */
    static void dispatchResult(Context context, final PendingRequest request, NetworkResult result) {
        if (request.reqType == 2) {
            HQSysMessages.RegStatusReply rsp = (HQSysMessages.RegStatusReply) result.data;
            ResponseData data = QuoteResponseParser.parseMarketStatusRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 3) {
            HQSysMessages.StockBaseInfoReply rsp = (HQSysMessages.StockBaseInfoReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockBaseInfoRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 4) {
            HQSysMessages.Type2StockReply rsp = (HQSysMessages.Type2StockReply) result.data;
            ResponseData data = QuoteResponseParser.parseType2StockRsp(context, request, rsp);
            dispatchWithMissingData(context, data, request);
        } else if (request.reqType == 5) {
            HQSysMessages.Block2StockReply rsp = (HQSysMessages.Block2StockReply) result.data;
            ResponseData data = QuoteResponseParser.parseBlock2StockRsp(context, request, rsp);
            dispatchWithMissingData(context, data, request);
        } else if (request.reqType == 23) {
            HQSysMessages.Stock2BlockReply rsp = (HQSysMessages.Stock2BlockReply) result.data;
            ResponseData data = QuoteResponseParser.parseStock2BlockRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 6) {
            HQSysMessages.StockHqReply rsp = (HQSysMessages.StockHqReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockHqRsp(context, request, rsp);
            dispatchWithMissingData(context, data, request);
        } else if (request.reqType == 7) {
            HQSysMessages.TickDataReply rsp = (HQSysMessages.TickDataReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockTickDataRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 8) {
            HQSysMessages.TransDataReply rsp = (HQSysMessages.TransDataReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockTransDataRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 9) {
            final ResponseData data = QuoteResponseParser.parseStockRtMinuteDataRsp(context, request, (HQSysMessages.RTMinDataReply) result.data);
            // Paging is used only when more than one day was requested. A single-day request is
            // posted as parsed.
            if (request.params.getCount() > 1) {
                dispatchWithPaging(context, data, request);
            } else {
                postCallback(data, request.listener);
            }
        } else if (request.reqType == 10) {
            HQSysMessages.HisMinBatchReply rsp = (HQSysMessages.HisMinBatchReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockHisMinuteDataRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 11) {
            HQSysMessages.HisMinuteReply rsp = (HQSysMessages.HisMinuteReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockDateMinuteDataRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 12) {
            HQSysMessages.KLineDataReply rsp = (HQSysMessages.KLineDataReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockKLineDataRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 13) {
            HQSysMessages.StockHqReply rsp = (HQSysMessages.StockHqReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockMoneyFlowRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 14) {
            HQSysMessages.MFlowRankReply rsp = (HQSysMessages.MFlowRankReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockMoneyRankRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 15) {
            HQSysMessages.OrderQueueReply rsp = (HQSysMessages.OrderQueueReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockOrderQueueRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 16) {
            HQSysMessages.PriceOrderReply rsp = (HQSysMessages.PriceOrderReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockPriceOrderRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 17) {
            HQSysMessages.SZFYComReply rsp = (HQSysMessages.SZFYComReply) result.data;
            ResponseData data = QuoteResponseParser.parseL2PoolRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 18) {
            HQSysMessages.StockDDZReply rsp = (HQSysMessages.StockDDZReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockDDERsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 19) {
            IndexMessages.StockIndexRsp rsp = (IndexMessages.StockIndexRsp) result.data;
            ResponseData data = QuoteResponseParser.parseStockIndexRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 22) {
            IndexMessages.IndexStockListRsp rsp = (IndexMessages.IndexStockListRsp) result.data;
            ResponseData data = QuoteResponseParser.parseIndexStockListRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 20) {
            HQSysMessages.BrokerQueueReply rsp = (HQSysMessages.BrokerQueueReply) result.data;
            ResponseData data = QuoteResponseParser.parseStockBrokerQueueRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 21) {
            HQSysMessages.StockAHListReply rsp = (HQSysMessages.StockAHListReply) result.data;
            ResponseData data = QuoteResponseParser.parseAHStockListRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 24) {
            HQSysMessages.StockAHReply rsp = (HQSysMessages.StockAHReply) result.data;
            ResponseData data = QuoteResponseParser.parseRelatedAHStockRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 25) {
            FuPanMessages.MarketTrendReply rsp = (FuPanMessages.MarketTrendReply) result.data;
            ResponseData data = QuoteResponseParser.parseMarketTrendRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else {
            // An unknown reqType throws on the calling thread, and the listener is never called
            // for this request.
            throw new RuntimeException("reqType mismatch, reqType=" + request.reqType);
        }
    }

    /**
     * Failures still reach the listener exactly once, as a ResponseData carrying errCode, posted
     * on the main thread.
     */
    static void dispatchFailure(Context context, final PendingRequest request, int errCode, Throwable error) {
        SdkLog.logDebug(context, "---onFailure---: errCode=" + errCode + (error != null ? ", error=" + error.getMessage() : ""), request);

        ResponseData data = new ResponseData(request, errCode);
        postCallback(data, request.listener);
    }

    /**
     * With a null callback nothing is posted and the result is dropped.
     */
    private static void postCallback(final ResponseData data, final ResultCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(data);
                }
            });
        }
    }

    /**
     * A cacheFlag of 2 skips the cache lookup and posts the response as parsed. Otherwise the
     * quotes are filled from the StockData cache in place, and a follow-up request is sent only for entries
     * the cache lacks.
     */
    private static void dispatchWithMissingData(final Context context, final ResponseData response, final PendingRequest request) {
        final RequestParams params;
        if (request.params.getCacheFlag() == 2) {
            params = null;
        } else {
            params = collectMissingData(response.getQuotes(), request.params);
        }
        if (params == null) {
            postCallback(response, request.listener);
        } else {
            fetchMissingData(context, params, response, request);
        }
    }

    /**
     * The listener is posted once whether the follow-up succeeds or fails. On failure it gets only
     * what the cache already held.
     */
    private static void fetchMissingData(Context context, RequestParams params, final ResponseData response, final PendingRequest request) {
        MarketCache.request(context, 3, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData result) {
                if (result.isSuccess()) {
                    // This second pass applies the quotes the follow-up put in the cache. Its
                    // return value is ignored, so entries still missing stay unfilled and no
                    // further request is made.
                    collectMissingData(response.getQuotes(), request.params);
                }
                postCallback(response, request.listener);
            }
        });
    }

    /**
     * Fills each QuoteData in the list from the StockData cache and returns params listing the
     * uncached entries. It returns null when nothing is missing, including for a null or empty
     * list. Entries with an empty code are skipped entirely.
     */
    private static RequestParams collectMissingData(List<QuoteData> list, RequestParams params) {
        RequestParams missingParams = null;
        if (list != null && !list.isEmpty()) {
            for (QuoteData data : list) {
                if (!TextUtils.isEmpty(data.code)) {
                    StockQuote quote = StockData.getQuote(data.type, data.code);
                    if (quote != null) {
                        applyQuote(data, quote);
                    } else {
                        if (missingParams == null) {
                            missingParams = new RequestParams();
                            // The follow-up goes the same way (socket or cache servant) as the
                            // original params.
                            missingParams.setCache(params.isCacheEnabled(), params.getCacheKey());
                        }
                        missingParams.addId(data.type, data.code);
                    }
                }
            }
        }
        return missingParams;
    }

    /**
     * Overwrites the base-info fields below from quote, except the name, which is set
     * only when it is still empty.
     */
    private static void applyQuote(QuoteData data, StockQuote quote) {
        if (quote == null) {
            return;
        }
        if (TextUtils.isEmpty(data.name)) {
            data.name = quote.name;
        }
        data.category = quote.type;
        // Net asset per share, coin type, PE (price / earnings per share), PB (price / net asset
        // per share), total and float shares and market values.
        data.netAssetPerShare = quote.netAssetPerShare;
        data.currencyType = quote.currencyType;
        // The division runs only when the divisor is nonzero; otherwise the field keeps its old
        // value. For example, price 12.0 and earnings 4.0 give a PE of 3.0.
        if (quote.earningsPerShare != 0.0) {
            data.peRatio = data.nowPrice / quote.earningsPerShare;
        }
        if (quote.netAssetPerShare != 0.0) {
            data.lowerLimit = data.nowPrice / quote.netAssetPerShare;
        }
        data.highLimit = quote.totalShares;
        data.floatShares = quote.floatShares;
        // Market values scale the share counts by the now price, so 1000 shares at 12.0 give
        // 12000.0.
        data.totalMarketValue = quote.totalShares * data.nowPrice;
        data.floatMarketValue = quote.floatShares * data.nowPrice;
        data.suspended = quote.marginMark;
        data.enabled = quote.securitiesMark;
        data.delisted = quote.isTarget;
    }

    /**
     * Requests the remaining count - 1 days for the first id and name, before the date of
     * the first day already received. For example, count 5 asks for 4 more. A null
     * or empty trade list is posted unchanged.
     */
    private static void dispatchWithPaging(final Context context, final ResponseData response, final PendingRequest request) {
        final List<Trade> trades = response.getMinuteData();
        if (trades != null && !trades.isEmpty()) {
            RequestParams params = new RequestParams(request.params.idAt(0), request.params.nameAt(0));
            params.setStartDate(trades.get(0).date);
            params.setCount(request.params.getCount() - 1);
            MarketCache.request(context, 10, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData result) {
                    if (result.getMinuteData() != null) {
                        // Inserts the fetched trades ahead of those already in trades, keeping
                        // their order. If the follow-up returns null trades, the response is
                        // posted as parsed.
                        trades.addAll(0, result.getMinuteData());
                    }
                    postCallback(response, request.listener);
                }
            });
        } else {
            postCallback(response, request.listener);
        }
    }
}
