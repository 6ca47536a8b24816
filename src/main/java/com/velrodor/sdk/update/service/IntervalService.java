/*
 * Keeps polling the interval of each requested market. requestInterval enqueues a message whose
 * what is the market code. handleMessage sends an interval request through HttpSender with this
 * class as callback. onResponse or onError then posts the next request for the market read back
 * from the request header, so each market runs its own repeating loop on the worker looper. A
 * reply with data also stores an expiry in StockData.
 */
package com.velrodor.sdk.update.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.SparseBooleanArray;

import com.velrodor.base.log.Logger;
import com.velrodor.sdk.market.core.StockData;
import com.velrodor.sdk.market.core.HqRequestBuilder;
import com.velrodor.sdk.market.core.PendingRequest;
import com.velrodor.sdk.network.client.HttpSender;
import com.velrodor.sdk.net.codec.ProtocolHeaders;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.protocol.HQSys.HIntervalReq;
import com.velrodor.taf.protocol.HQSys.HQSysMessages;

/**
 * 交易日状态/数据更新间隔更新服务
 */
public final class IntervalService extends BaseWorker implements HttpSender.Callback {
    /**
     * Markets that already have a loop; entries are never removed, so a second requestInterval for
     * the same code does nothing.
     */
    private final SparseBooleanArray pendingCodes = new SparseBooleanArray();
    private final HQSysMessages intervalStore;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param looper  消息循环
     */
    public IntervalService(Context context, Looper looper) {
        super(context, looper);

        this.intervalStore = HqRequestBuilder.createHqProxy(context);
    }

    /**
     * 请求市场状态
     *
     * @param setcode 市场代码
     */
    public void requestInterval(int setcode) {
        if (!isPending(setcode)) {
            pendingCodes.put(setcode, true);
            postDelayed(setcode, 0L);
        }
    }

    private boolean isPending(int setcode) {
        return pendingCodes.get(setcode, false);
    }

    private void postDelayed(int setcode, long delay) {
        // The market code is the message what, so this drops a queued request for the same market
        // and keeps at most one pending per market.
        handler.removeMessages(setcode);

        Message msg = handler.obtainMessage(setcode);
        handler.sendMessageDelayed(msg, delay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        fetchInterval(msg.what);
        return true;
    }

    private void fetchInterval(int setcode) {
        Logger.debug(context, tag, "---requestNextInterval--- setCode=" + setcode);

        HIntervalReq request = new HIntervalReq();
        request.stHeader = ProtocolHeaders.buildHeaderForMarket(context, setcode);

        PendingRequest pending = new PendingRequest(0, intervalStore.intervalCall(request), request, null, null);
        HttpSender.sendHttp(context, pending, this);
    }

    @Override
    public void onResponse(PendingRequest pending, NetworkResult result) {
        short market = ((HIntervalReq) pending.jceRequest).stHeader.shtMarket;
        HQSysMessages.IntervalResponse response = (HQSysMessages.IntervalResponse) result.data;
        if (response.data != null) {
            Logger.debug(context, tag, "---onResponse--- success: setCode=" + market +
                    ", bTrading=" + response.data.bTrading +
                    ", lInterval=" + response.data.lInterval);

            // While trading the expiry is 0; otherwise it is the interval in milliseconds, so
            // lInterval 30 gives 30000.
            StockData.putExpire(market, response.data.bTrading ? 0L : response.data.lInterval * 1000L);
            // A positive lInterval sets the next poll delay in seconds, so 30 gives 30000 ms; zero
            // or less falls back to 600000 ms (10 min).
            postDelayed(market, response.data.lInterval > 0L ? response.data.lInterval * 1000L : 600000L);
        } else {
            Logger.error(context, tag, "---onResponse--- failed: _ret=" + response.retCode);

            // A reply without data polls again after 60000 ms (1 min) and leaves the StockData
            // expiry untouched.
            postDelayed(market, 60000L);
        }
    }

    @Override
    public void onError(PendingRequest pending, int errCode, Throwable error) {
        short market = ((HIntervalReq) pending.jceRequest).stHeader.shtMarket;
        Logger.error(context, tag, "---onFailure--- failed: setCode=" + market + ", errCode=" + errCode + ", error=" + (error == null ? "null" : error.getMessage()));

        // Transport errors use the same 1 min delay, so the loop keeps going for that market.
        postDelayed(market, 60000L);
    }
}
