/*
 * Maps an integer reqType to the matching HqRequestBuilder method and returns the resulting
 * PendingRequest, sometimes adjusting params first. Type 4 may be rewritten into a Block2Stock
 * request, and type 9 splits on date. Types 19, 22 and 25 call setCache(true, null) before
 * building. The public entry points build through buildRequest, then stamp a caller-supplied tag
 * or id onto the result.
 */
package com.velrodor.sdk.market.core;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.sdk.net.codec.ProtocolHeaders;

/**
 * 调度器
 *
 */
public final class RequestDispatcher {

    /**
     * 获取请求类
     * @param context 上下文
     * @param reqType 请求类型
     * @param params 参数
     * @param listener 回调
     * @return 请求类
     */
    static PendingRequest buildRequest(Context context, int reqType, RequestParams params, ResultCallback listener) {
        PendingRequest request;
        // Types are checked in the order written. reqType 1 and any unlisted value reach the final
        // else and throw, so login requests are built with HqRequestBuilder.buildLoginRequest
        // directly.
        if (reqType == 2) {
            // Only the first entry's id is passed on, so the built request carries null params.
            request = HqRequestBuilder.buildRegStatusRequest(context, params.idAt(0), listener);
        } else if (reqType == 3) {
            request = HqRequestBuilder.buildStockBaseInfoRequest(context, params, listener);
        } else if (reqType == 4) {
            // The servant name looked up from firstCode decides the route: none found keeps the
            // type-based query, a name found switches to the block query.
            String servantName = ProtocolHeaders.getServantName(params.firstCode());
            // 取不到名称时按类型查询，否则转为板块成分股查询
            if (TextUtils.isEmpty(servantName)) {
                request = HqRequestBuilder.buildType2StockSimpleRequest(context, params, listener);
            } else {
                // Argument order matters here: Java evaluates mapSubType, which reads firstCode
                // and idAt(0), before clearThen's body clears params. The mapped value and
                // servantName are then handed to addId on the emptied params, which
                // buildBlock2StockRequest reads next.
                params.addId(clearThen(params, ProtocolHeaders.mapSubType(params.firstCode(), params.idAt(0))), servantName);
                request = HqRequestBuilder.buildBlock2StockRequest(context, params, listener);
            }
        } else if (reqType == 5) {
            request = HqRequestBuilder.buildBlock2StockRequest(context, params, listener);
        } else if (reqType == 23) {
            request = HqRequestBuilder.buildStock2BlockRequest(context, params, listener);
        } else if (reqType == 6) {
            request = HqRequestBuilder.buildStockHqRequest(context, params, listener);
        } else if (reqType == 7) {
            request = HqRequestBuilder.buildTickDataRequest(context, params, listener);
        } else if (reqType == 8) {
            request = HqRequestBuilder.buildTransDataRequest(context, params, listener);
        } else if (reqType == 9) {
            // 判断如果有日期，查历史分时，否则走实时分时接口
            if(params.date() > 0) {
                request = HqRequestBuilder.buildHisMinuteRequest(context, params, listener);
            } else {
                request = HqRequestBuilder.buildRtMinDataRequest(context, params, listener);
            }
        } else if (reqType == 10) {
            request = HqRequestBuilder.buildHisMinBatchRequest(context, params, listener);
        } else if (reqType == 11) {
            request = HqRequestBuilder.buildHisMinuteRequest(context, params, listener);
        } else if (reqType == 12) {
            request = HqRequestBuilder.buildKLineDataRequest(context, params, listener);
        } else if (reqType == 13) {
            request = HqRequestBuilder.buildSingleStockHqRequest(context, params, listener);
        } else if (reqType == 14) {
            request = HqRequestBuilder.buildMoneyFlowRankRequest(context, params, listener);
        } else if (reqType == 15) {
            request = HqRequestBuilder.buildOrderQueueRequest(context, params, listener);
        } else if (reqType == 16) {
            request = HqRequestBuilder.buildPriceOrderRequest(context, params, listener);
        } else if (reqType == 17) {
            request = HqRequestBuilder.buildSzfyComRequest(context, params, listener);
        } else if (reqType == 18) {
            request = HqRequestBuilder.buildStockDdzRequest(context, params, listener);
        } else if (reqType == 19) {
            // These builders use the fixed index or fupan servants rather than createHqProxy, so
            // this call does not choose their servant. buildIndexByIntervalRequest does read
            // cacheEnabled for shtTQ.
            params.setCache(true, null); // 指数走index接口
            request = HqRequestBuilder.buildIndexByIntervalRequest(context, params, listener);
        } else if (reqType == 22) {
            params.setCache(true, null);
            request = HqRequestBuilder.buildIndexByDateRequest(context, params, listener);
        } else if (reqType == 20) {
            request = HqRequestBuilder.buildBrokerQueueRequest(context, params, listener);
        } else if (reqType == 21) {
            request = HqRequestBuilder.buildStockAhListRequest(context, params, listener);
        } else if (reqType == 24) {
            request = HqRequestBuilder.buildStockAhRequest(context, params, listener);
        } else if (reqType == 25) {
            params.setCache(true, null);
            request = HqRequestBuilder.buildMarketTrendRequest(context, params, listener);
        } else {
            throw new IllegalArgumentException("reqType mismatch, reqType=" + reqType);
        }
        return request;
    }

    /**
     * 在读取参数之后清空参数，并返回读取的值
     * @param params 参数
     * @param value 已读取的值
     * @return 读取的值
     */
    private static <T> T clearThen(RequestParams params, T value) {
        // Clears params as a side effect. The caller computed value before this call, so it
        // survives the clear.
        params.clear();
        return value;
    }

    /**
     * 获取请求，并设置tag
     * @param context 上下文
     * @param tag tag
     * @param reqType 请求类型
     * @param params 参数
     * @param listener 回调
     * @return 请求类
     */
    public static PendingRequest buildRequestWithTag(Context context, Object tag, int reqType, RequestParams params, ResultCallback listener) {
        PendingRequest request = buildRequest(context, reqType, params, listener);
        // The tag is attached after construction, so buildRequest itself never sees it.
        request.tag = tag;
        return request;
    }

    /**
     * 获取请求，并设置id
     * @param context 上下文
     * @param id id
     * @param reqType 请求类型
     * @param params 参数
     * @param listener 回调
     * @return 请求类
     */
    public static PendingRequest buildRequestWithId(Context context, int id, int reqType, RequestParams params, ResultCallback listener) {
        PendingRequest request = buildRequest(context, reqType, params, listener);
        // Replaces the sequence id that the PendingRequest constructor assigned; the shared
        // counter has still advanced for this request.
        request.id = id;
        return request;
    }
}
