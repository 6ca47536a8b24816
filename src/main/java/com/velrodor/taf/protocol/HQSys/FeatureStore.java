/*
 * Builds market update calls to one servant through HQSysMessages.Call, pairing the request with a
 * new JMarketsUpdateRsp and the MarketUpdateResponse type.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.net.NetworkRequest;

/**
 * 码表服务（hq_feature）的请求代理，约定同 HQSysMessages。
 */
public final class FeatureStore {
    private final Context context;
    private final String servantName;

    public FeatureStore(Context context, String servantName) {
        this.context = context;
        this.servantName = servantName;
    }

    public NetworkRequest<MarketUpdateResponse> marketsUpdateCall(JMarketsUpdateReq req) {
        // Each call gets its own response object, and the returned request still has to be
        // executed or enqueued.
        return new HQSysMessages.Call<>(context, servantName, req, new JMarketsUpdateRsp(), MarketUpdateResponse.class);
    }

    public static final class MarketUpdateResponse extends HQSysMessages.Response<JMarketsUpdateRsp> {
        public MarketUpdateResponse(int retCode, JMarketsUpdateRsp data) {
            super(retCode, data);
        }
    }
}
