/*
 * Builds calls to one servant for market trend requests through HQSysMessages.Call, giving each a
 * new FMarketTrendRsp and the MarketTrendReply type.
 */
package com.velrodor.taf.protocol.FuPan;

import android.content.Context;

import com.velrodor.taf.net.NetworkRequest;
import com.velrodor.taf.protocol.HQSys.HQSysMessages;

/**
 * 复盘服务（hq_fupan）的请求代理，约定同 HQSysMessages。
 */
public final class FuPanMessages {
    private final Context context;
    private final String servantName;

    public FuPanMessages(Context context, String servantName) {
        this.context = context;
        this.servantName = servantName;
    }

    public NetworkRequest<MarketTrendReply> newRequest(FMarketTrendReq req) {
        // A fresh response object per call keeps separate requests from sharing decoded state.
        return new HQSysMessages.Call<>(context, servantName, req, new FMarketTrendRsp(), MarketTrendReply.class);
    }

    public static final class MarketTrendReply extends HQSysMessages.Reply<FMarketTrendRsp> {
        public MarketTrendReply(int ret, FMarketTrendRsp response) {
            super(ret, response);
        }
    }
}
