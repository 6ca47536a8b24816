/*
 * Builds calls to the server list servant. serverListCall sends an HServerListReq with the stored
 * context and servant name and expects an HServerListRsp, wrapped as ServerListResponse.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.net.NetworkRequest;

/**
 * 服务器列表服务（hq_config）的请求代理，约定同 HQSysMessages。
 */
public final class ServerConfigStore {
    private final Context context;
    private final String servantName;

    public ServerConfigStore(Context context, String servantName) {
        this.context = context;
        this.servantName = servantName;
    }

    public NetworkRequest<ServerListResponse> serverListCall(HServerListReq req) {
        return new HQSysMessages.Call<>(context, servantName, req, new HServerListRsp(), ServerListResponse.class);
    }

    /**
     * Extends HQSysMessages.Response rather than Reply and only fixes its generic type.
     */
    public static final class ServerListResponse extends HQSysMessages.Response<HServerListRsp> {
        public ServerListResponse(int retCode, HServerListRsp data) {
            super(retCode, data);
        }
    }
}
