/*
 * Creates network tasks for a single remote method. The client stores an application context and a
 * servant name, and each task copies both. A task writes its StkBasicInfoReq under "req" and turns
 * the reply into an StkBasicInfoResult, which pairs the return code with the StkBasicInfoRsp.
 */
package com.tormetra.protocol.DataCenter;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;

public final class StkBasicInfoClient {
    private final Context appContext;
    private final String servantName;

    public StkBasicInfoClient(Context context, String servantName) {
        // Only the application context is kept, so tasks created later do not hold on to the
        // context the caller passed in.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public StkBasicInfoTask createStkBasicInfoTask(StkBasicInfoReq req) {
        return new StkBasicInfoTask(appContext, servantName, req);
    }

    public static final class StkBasicInfoTask extends NetworkRequest {
        private final StkBasicInfoReq request;

        @Override
        public Object parseResponse(UniPacket wup) {
            // parseResponse returns Object; parseResult gives the same value with its concrete type.
            return parseResult(wup);
        }

        public StkBasicInfoTask(Context context, String servantName, StkBasicInfoReq request) {
            // The third argument names the remote method this task calls on the servant.
            super(context, servantName, "getStkBasicInfo");
            this.request = request;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            wup.put("req", request);
        }

        public StkBasicInfoResult parseResult(UniPacket wup) {
            // The return code is read from the empty key with 0 as the default; the body comes
            // from "rsp", and a fresh StkBasicInfoRsp is supplied as the default.
            int returnCode = wup.getInt("", 0);
            StkBasicInfoRsp response = wup.get("rsp", new StkBasicInfoRsp());
            return new StkBasicInfoResult(returnCode, response);
        }
    }

    public static final class StkBasicInfoResult {
        public final int returnCode;
        public final StkBasicInfoRsp response;

        public StkBasicInfoResult(int returnCode, StkBasicInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }
}
