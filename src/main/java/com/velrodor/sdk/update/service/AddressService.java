/*
 * Fetches the quote server address list and stores it. start() marks the worker as loading and
 * posts the last stored digest to the worker looper. handleMessage then makes a blocking call with
 * that digest, turns each returned server entry into a ServerAddress and saves the list. The new
 * digest is stored under "address_md5" only after that save succeeds. The shared state byte ends
 * at 0x02 when the reply carries data and at 0x03 otherwise, so start() can run again after either
 * outcome; no retry is scheduled.
 */
package com.velrodor.sdk.update.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.log.Logger;
import com.velrodor.sdk.market.core.StockData;
import com.velrodor.sdk.market.core.MarketConfig;
import com.velrodor.sdk.net.codec.ProtocolHeaders;
import com.velrodor.sdk.network.model.ServerAddress;
import com.velrodor.sdk.market.store.ServerDatabase;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.HQSys.ServerConfigStore;

import java.util.ArrayList;

/**
 * 服务器地址更新服务类
 */
public final class AddressService extends BaseWorker {
    /**
     * Built with the "hq_config" name and used for every address request for the life of the
     * service.
     */
    private final ServerConfigStore configStore;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param looper  消息循环
     */
    public AddressService(Context context, Looper looper) {
        super(context, looper);

        this.configStore = new ServerConfigStore(context, "hq_config");
    }

    /**
     * 开始请求
     */
    public void start() {
        // A call while state is 0x01 is ignored, so only one request is queued or running at a
        // time.
        if (!isLoading()) {
            state = 0x01;
            postRequest(0, loadMd5());
        }
    }

    private void postRequest(int what, String md5) {
        // Dropping a still-queued message 0 keeps at most one pending request.
        handler.removeMessages(what);
        handler.obtainMessage(what, md5).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is the digest start() read from ServerDatabase; it is whatever getConfig
        // returned, so it may be null before any digest was saved.
        requestAddressUpdate((String) msg.obj);
        return true;
    }

    private void requestAddressUpdate(String md5) {
        Logger.debug(context, tag, "---requestAddressUpdate--- md5=" + md5);

        // execute() returns the finished result, so this looper thread waits for the reply;
        // BaseWorker refuses the main looper for its looper-taking constructor.
        NetworkResult<ServerConfigStore.ServerListResponse> result = configStore.serverListCall(buildRequest(md5)).execute();
        if (result.isSuccess()) {
            if (result.data.data != null) {
                Logger.debug(context, tag, "---onResponse--- success: md5=" + result.data.data.sMD5);

                // 3.1 解析返回的服务器地址数据
                // 3.2 持久化服务器地址数据
                saveServers(result.data.data);

                // Set even when saveServers stores nothing, for example with an empty vSvr; the
                // stored digest then stays as before.
                state = 0x02;
            } else {
                Logger.error(context, tag, "---onResponse--- failed: _ret=" + result.data.retCode);

                state = 0x03;
            }
        } else {
            Logger.error(context, tag, "---onResponse--- failed: error=" + (result.error == null ? "null" : result.error.getMessage()));

            state = 0x03;
        }
    }

    private HServerListReq buildRequest(String md5) {
        HServerListReq request = new HServerListReq();
        request.stHeader = ProtocolHeaders.buildDefaultHeader(context);
        request.sMD5 = md5;

        String businessName = MarketConfig.getBusinessName(context);
        // Business name "hks" sends type 4; any other name, including null, sends 3.
        if ("hks".equals(businessName)) {
            request.eType = 4;
        } else {
            request.eType = 3;
        }
        return request;
    }

    private void saveServers(HServerListRsp response) {
        if (response.vSvr == null || response.vSvr.length == 0) {
            return;
        }

        ArrayList<ServerAddress> servers = new ArrayList<>();

        // 3.1 解析返回的服务器地址数据
        for (HServerConfig rspServer : response.vSvr) {
            // Null entries are skipped, so the saved list can be shorter than vSvr.
            if (rspServer != null) {
                ServerAddress server = toServerInfo(rspServer);
                Logger.debug(context, tag, "---parseResponse--- ip=" + server.host + ", port=" + server.port + ", servantName=" + server.token + ", displayName=" + server.label + "\uff0cisL2=" + server.level2);
                servers.add(server);
            }
        }

        // 3.2 持久化服务器地址数据
        if (!servers.isEmpty()) {
            // The digest is written only after the list is saved, so a failed save keeps the old
            // digest and the next start() asks with it again.
            if (StockData.saveServerList(context, servers)) {
                saveMd5(response.sMD5);
            }
        }
    }

    private ServerAddress toServerInfo(HServerConfig rspServer) {
        ServerAddress server = new ServerAddress();
        server.host = rspServer.sIP;
        server.port = rspServer.iPort;
        server.token = rspServer.sServantName;
        server.label = rspServer.sServerName;
        server.level2 = rspServer.bL2;
        return server;
    }

    private void saveMd5(String md5) {
        ServerDatabase.getInstance(context).putConfig("address_md5", md5);
    }

    private String loadMd5() {
        return ServerDatabase.getInstance(context).getConfig("address_md5");
    }
}
