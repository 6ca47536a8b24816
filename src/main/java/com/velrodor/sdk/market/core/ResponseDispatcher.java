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
import com.velrodor.taf.net.NetworkResult;
import com.velrodor.taf.protocol.FuPan.data.FuPanDataRsp;
import com.velrodor.taf.protocol.HQSys.quote.AHStockListRsp;
import com.velrodor.taf.protocol.HQSys.quote.Block2StockRsp;
import com.velrodor.taf.protocol.HQSys.quote.L2PoolRsp;
import com.velrodor.taf.protocol.HQSys.quote.MarketStatusRsp;
import com.velrodor.taf.protocol.HQSys.quote.RelatedAHStockRsp;
import com.velrodor.taf.protocol.HQSys.quote.Stock2BlockRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockBrokerQueueRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockDDERsp;
import com.velrodor.taf.protocol.HQSys.quote.StockDateMinuteDataRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockHisMinuteDataRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockHqRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockKLineDataRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockMoneyRankRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockOrderQueueRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockRtMinuteDataRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockTickDataRsp;
import com.velrodor.taf.protocol.HQSys.quote.StockTransDataRsp;
import com.velrodor.taf.protocol.HQSys.quote.Type2StockRsp;
import com.velrodor.taf.protocol.HQSys.stock.StockBriefRsp;
import com.velrodor.taf.protocol.HQSys.stock.StockIndexRsp;

import java.util.List;

final class ResponseDispatcher {
    /**
     * Every result reaches listeners through this main-looper handler, so callbacks always run on
     * the main thread, whichever thread dispatches.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Picks the parser by reqType. The cast for each reqType must match the type of
     * result.response, or a ClassCastException is thrown here. Types 4, 5 and 6 may issue a
     * follow-up request before the listener is called, and type 9 may as well.
     */
    static void dispatchResult(Context context, final PendingRequest request, NetworkResult result) {
        if (request.reqType == 2) {
            MarketStatusRsp rsp = (MarketStatusRsp) result.response;
            ResponseData data = QuoteResponseParser.parseMarketStatusRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 3) {
            StockBaseInfoRsp rsp = (StockBaseInfoRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockBaseInfoRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 4) {
            Type2StockRsp rsp = (Type2StockRsp) result.response;
            ResponseData data = QuoteResponseParser.parseType2StockRsp(context, request, rsp);
            dispatchWithMissingData(context, data, request);
        } else if (request.reqType == 5) {
            Block2StockRsp rsp = (Block2StockRsp) result.response;
            ResponseData data = QuoteResponseParser.parseBlock2StockRsp(context, request, rsp);
            dispatchWithMissingData(context, data, request);
        } else if (request.reqType == 23) {
            Stock2BlockRsp rsp = (Stock2BlockRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStock2BlockRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 6) {
            StockHqRsp rsp = (StockHqRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockHqRsp(context, request, rsp);
            dispatchWithMissingData(context, data, request);
        } else if (request.reqType == 7) {
            StockTickDataRsp rsp = (StockTickDataRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockTickDataRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 8) {
            StockTransDataRsp rsp = (StockTransDataRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockTransDataRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 9) {
            final ResponseData data = QuoteResponseParser.parseStockRtMinuteDataRsp(context, request, (StockRtMinuteDataRsp) result.response);
            // Paging is used only when more than one code was requested. A single-code request is
            // posted as parsed.
            if (request.params.getCodeCount() > 1) {
                dispatchWithPaging(context, data, request);
            } else {
                postCallback(data, request.listener);
            }
        } else if (request.reqType == 10) {
            StockHisMinuteDataRsp rsp = (StockHisMinuteDataRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockHisMinuteDataRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 11) {
            StockDateMinuteDataRsp rsp = (StockDateMinuteDataRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockDateMinuteDataRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 12) {
            StockKLineDataRsp rsp = (StockKLineDataRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockKLineDataRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 13) {
            StockHqRsp rsp = (StockHqRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockMoneyFlowRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 14) {
            StockMoneyRankRsp rsp = (StockMoneyRankRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockMoneyRankRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 15) {
            StockOrderQueueRsp rsp = (StockOrderQueueRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockOrderQueueRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 16) {
            StockPriceOrderRsp rsp = (StockPriceOrderRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockPriceOrderRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 17) {
            L2PoolRsp rsp = (L2PoolRsp) result.response;
            ResponseData data = QuoteResponseParser.parseL2PoolRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 18) {
            StockDDERsp rsp = (StockDDERsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockDDERsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 19) {
            StockIndexRsp rsp = (StockIndexRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockIndexRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 22) {
            StockBriefRsp rsp = (StockBriefRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockBriefRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 20) {
            StockBrokerQueueRsp rsp = (StockBrokerQueueRsp) result.response;
            ResponseData data = QuoteResponseParser.parseStockBrokerQueueRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 21) {
            AHStockListRsp rsp = (AHStockListRsp) result.response;
            ResponseData data = QuoteResponseParser.parseAHStockListRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 24) {
            RelatedAHStockRsp rsp = (RelatedAHStockRsp) result.response;
            ResponseData data = QuoteResponseParser.parseRelatedAHStockRsp(context, request, rsp);
            postCallback(data, request.listener);
        } else if (request.reqType == 25) {
            FuPanDataRsp rsp = (FuPanDataRsp) result.response;
            ResponseData data = QuoteResponseParser.parseFuPanDataRsp(context, request, rsp);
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
     * quotes are filled from CacheStore in place, and a follow-up request is sent only for entries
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
        MarketCache.sendRequest(context, 3, params, new ResultCallback() {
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
     * Fills each QuoteData in the list from CacheStore and returns params listing the uncached
     * entries. It returns null when nothing is missing, including for a null or empty list.
     * Entries with an empty b are skipped entirely.
     */
    private static RequestParams collectMissingData(List<QuoteData> list, RequestParams params) {
        RequestParams missingParams = null;
        if (list != null && !list.isEmpty()) {
            for (QuoteData data : list) {
                if (!TextUtils.isEmpty(data.b)) {
                    StockQuote quote = CacheStore.getQuote(data.a, data.b);
                    if (quote != null) {
                        applyQuote(data, quote);
                    } else {
                        if (missingParams == null) {
                            missingParams = new RequestParams();
                            // The first id added is always the cache key and time of the original
                            // params. The missing entries follow it.
                            missingParams.addId(params.getCacheKey(), params.getCacheTime());
                        }
                        missingParams.addId(data.a, data.b);
                    }
                }
            }
        }
        return missingParams;
    }

    /**
     * Overwrites the fields below from quote, except c, which is set only when it is still empty.
     */
    private static void applyQuote(QuoteData data, StockQuote quote) {
        if (quote == null) {
            return;
        }
        if (TextUtils.isEmpty(data.c)) {
            data.c = quote.c;
        }
        data.d = quote.d;
        data.z = quote.e;
        data.A = quote.g;
        // The division runs only when the divisor is nonzero; otherwise C keeps its old value. For
        // example, f = 12.0 and quote.f = 4.0 give C = 3.0. D below follows the same rule with
        // quote.e.
        if (quote.f != 0.0) {
            data.C = data.f / quote.f;
        }
        if (quote.e != 0.0) {
            data.D = data.f / quote.e;
        }
        data.E = quote.h;
        data.F = quote.i;
        // G and H scale quote.h and quote.i by f, so h = 1000 and f = 12.0 give G = 12000.0.
        data.G = quote.h * data.f;
        data.H = quote.i * data.f;
        data.K = quote.j;
        data.M = quote.k;
        data.L = quote.l;
    }

    /**
     * Requests the remaining codeCount - 1 entries for the first id and name, starting from the
     * code of the first trade already received. For example, codeCount 5 asks for 4 more. A null
     * or empty trade list is posted unchanged.
     */
    private static void dispatchWithPaging(final Context context, final ResponseData response, final PendingRequest request) {
        final List<Trade> trades = response.getTrades();
        if (trades != null && !trades.isEmpty()) {
            RequestParams params = new RequestParams(request.params.idAt(0), request.params.nameAt(0));
            params.setStartCode(trades.get(0).code);
            params.setCount(request.params.getCodeCount() - 1);
            MarketCache.sendRequest(context, 10, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData result) {
                    if (result.getTrades() != null) {
                        // Inserts the fetched trades ahead of those already in trades, keeping
                        // their order. If the follow-up returns null trades, the response is
                        // posted as parsed.
                        trades.addAll(0, result.getTrades());
                    }
                    postCallback(response, request.listener);
                }
            });
        } else {
            postCallback(response, request.listener);
        }
    }
}
