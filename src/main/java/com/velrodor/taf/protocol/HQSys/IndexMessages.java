/*
 * Builds network calls for the index servant. Each newRequest overload pairs a request struct with
 * a fresh response struct and the Reply subclass that wraps the result, then hands them to
 * HQSysMessages.Call with the stored context and servant name.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.net.NetworkRequest;

/**
 * 指标服务（ic_index）的请求代理，约定同 HQSysMessages。
 */
public final class IndexMessages {
    private final Context context;
    private final String servantName;

    public IndexMessages(Context context, String servantName) {
        this.context = context;
        this.servantName = servantName;
    }

    /**
     * The overload is chosen by the static type of req. An interval request expects
     * SGetIndexByIntervalNewRsp and yields StockIndexRsp.
     */
    public NetworkRequest<StockIndexRsp> newRequest(SGetIndexByIntervalReq req) {
        return new HQSysMessages.Call<>(context, servantName, req, new SGetIndexByIntervalNewRsp(), StockIndexRsp.class);
    }

    public NetworkRequest<IndexStockListRsp> newRequest(SGetIndexByDateReq req) {
        return new HQSysMessages.Call<>(context, servantName, req, new SGetIndexRsp(), IndexStockListRsp.class);
    }

    /**
     * Typed reply holding the return code and decoded response. It only fixes the generic type so
     * callers get the right response class.
     */
    public static final class StockIndexRsp extends HQSysMessages.Reply<SGetIndexByIntervalNewRsp> {
        public StockIndexRsp(int ret, SGetIndexByIntervalNewRsp response) {
            super(ret, response);
        }
    }

    public static final class IndexStockListRsp extends HQSysMessages.Reply<SGetIndexRsp> {
        public IndexStockListRsp(int ret, SGetIndexRsp response) {
            super(ret, response);
        }
    }
}
