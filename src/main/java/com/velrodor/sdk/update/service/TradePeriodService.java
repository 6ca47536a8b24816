/*
 * Loads the per-market trade period tables into StockData, from the network at most once a day and
 * otherwise from a file cache. start() checks the age of the cache file and either posts message 2
 * to replay the file, or marks loading and posts message 0 to request. The request goes through
 * HttpSender, and onResponse posts the reply as message 1. Message 1 applies the reply to
 * StockData and writes it to the cache file. A reply with data sets state 0x02, while a missing
 * body or an error sets 0x03. StockData updates and file access all run in handleMessage on the
 * worker looper.
 */
package com.velrodor.sdk.update.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.log.Logger;
import com.velrodor.base.store.JceFileStore;
import com.velrodor.sdk.market.core.StockData;
import com.velrodor.sdk.market.core.HqRequestBuilder;
import com.velrodor.sdk.market.core.PendingRequest;
import com.velrodor.sdk.network.client.HttpSender;
import com.velrodor.sdk.net.codec.HqConverter;
import com.velrodor.sdk.net.codec.ProtocolHeaders;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.protocol.HQSys.HQSysMessages;
import com.velrodor.taf.protocol.HQSys.HTradePeriod;
import com.velrodor.taf.protocol.HQSys.HTradePeriodReq;
import com.velrodor.taf.protocol.HQSys.HTradePeriodRsp;

import java.io.File;
import java.util.Map;

/**
 * 交易时段更新服务类
 */
public final class TradePeriodService extends BaseWorker implements HttpSender.Callback {
    /**
     * Holds the last reply in the files dir; needsRefresh checks the age of a file with the same
     * name.
     */
    private final JceFileStore<HTradePeriodRsp> periodCache;
    private final HQSysMessages periodStore;

    /**
     * These values serve as message what codes: 0 sends the request, 1 applies and saves a reply,
     * 2 replays the cache file.
     */
    private final int periodStateNone = 0;
    private final int periodStateLoaded = 1;
    private final int periodStateFailed = 2;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param looper  消息循环
     */
    public TradePeriodService(Context context, Looper looper) {
        super(context, looper);

        this.periodStore = HqRequestBuilder.createHqProxy(context);
        this.periodCache = new JceFileStore<>(context.getFilesDir(), "up_sdk_market_period.dat");
    }

    /**
     * 开始请求
     */
    public void start() {
        if (!isLoading()) {
            // A cache file younger than 24 h (86400000 ms) is replayed into StockData instead of
            // fetching, and state is left unchanged.
            if (!needsRefresh()) {
                postMessage(periodStateFailed, null);
            } else {
                state = 0x01;
                postMessage(periodStateNone, null);
            }
        }
    }

    private boolean needsRefresh() {
        File cacheFile = new File(context.getFilesDir(), "up_sdk_market_period.dat");
        // A missing file, or one at least 86400000 ms old, needs a refresh.
        return !cacheFile.exists() || System.currentTimeMillis() - cacheFile.lastModified() >= 86400000L;
    }

    private void postMessage(int what, Object obj) {
        // Removing any queued message with the same code keeps at most one of each kind pending.
        handler.removeMessages(what);
        handler.obtainMessage(what, obj).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                requestTradePeriod();
                break;
            case 1: {
                // The reply is applied to StockData first, then written to the file that later
                // starts replay.
                HTradePeriodRsp rsp = (HTradePeriodRsp) msg.obj;

                // 3.2 持久化服务更新数据
                saveTradePeriods(rsp);

                // 3.1 持久化交易时段数据
                periodCache.save(rsp);
                break;
            }
            case 2: {
                // A fresh instance is filled from the file; a null result leaves StockData as it
                // is.
                HTradePeriodRsp rsp = periodCache.load(new HTradePeriodRsp());
                if (rsp != null) {
                    // 3.2 持久化服务更新数据
                    saveTradePeriods(rsp);
                }
                break;
            }
        }
        return true;
    }

    private void requestTradePeriod() {
        Logger.debug(context, tag, "---requestTradePeriod---");

        HTradePeriodReq request = new HTradePeriodReq();
        request.stHeader = ProtocolHeaders.buildDefaultHeader(context);

        // The HttpSender reply comes back to onResponse or onError on this object.
        PendingRequest pending = new PendingRequest(periodStore.tradePeriodCall(request));
        HttpSender.sendHttp(context, pending, this);
    }

    @Override
    public void onResponse(PendingRequest pending, NetworkResult result) {
        HQSysMessages.TradePeriodResponse response =
                (HQSysMessages.TradePeriodResponse) result.data;

        if (response.data != null) {
            Logger.debug(context, tag, "---onResponse--- success");

            // 3.1 持久化交易时段数据
            postMessage(periodStateLoaded, response.data);

            // State becomes 0x02 once the reply is posted, before the worker has applied or saved
            // it.
            state = 0x02;
        } else {
            Logger.error(context, tag, "---onResponse--- failed: _ret=" + response.retCode);

            // A failure does not fall back to the cache file, so StockData keeps whatever it
            // already held.
            state = 0x03;
        }
    }

    @Override
    public void onError(PendingRequest pending, int errCode, Throwable error) {
        Logger.error(context, tag, "---onFailure--- failed: errCode=" + errCode + ", error=" + (error == null ? "null" : error.getMessage()));

        state = 0x03;
    }

    private void saveTradePeriods(HTradePeriodRsp response) {
        // 3.2 持久化服务更新数据
        if (response.vMTradeInfo != null && !response.vMTradeInfo.isEmpty()) {
            for (Map.Entry<Short, HTradePeriod> entry : response.vMTradeInfo.entrySet()) {
                Short key = entry.getKey();
                HTradePeriod value = entry.getValue();

                // Entries with a null market key or null period are skipped; each other entry is
                // converted by HqConverter and passed to StockData.putTable under its market key.
                if (key != null && value != null) {
                    StockData.putTable(key, HqConverter.toTradePeriods(value));
                }
            }
        }
    }
}
