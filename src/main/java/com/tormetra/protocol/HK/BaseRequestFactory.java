/*
 * Builds NetworkRequest objects that send the operation "request" to one servant, using the
 * application context and servant name fixed when the factory is made. A caller creates a factory
 * and calls createRequest with a UserBaseInfoReq head and an opaque byte buffer. The network layer
 * then calls writeRequest to fill the outgoing UniPacket, and parseResponse to turn the reply into
 * a BaseRequestResult.
 */
package com.tormetra.protocol.HK;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;

public final class BaseRequestFactory {

    private final Context appContext;
    private final String servantName;

    public BaseRequestFactory(Context context, String servantName) {
        // Keeping the application context instead of the passed one stops the factory from holding
        // on to a shorter-lived context such as an Activity.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public BaseRequest createRequest(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new BaseRequest(appContext, servantName, reqHead, reqBuff);
    }

    public static final class BaseRequest extends NetworkRequest {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        /**
         * request and buffer are stored by reference and only read when writeRequest(wup) runs.
         */
        public BaseRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "request");
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            wup.put("reqBase", request);
            wup.put("reqBuff", buffer);
        }

        @Override
        public BaseRequestResult parseResponse(UniPacket wup) {
            // The second argument of each get is the fallback passed for that field: 0 for the
            // code, a new UserBaseInfoRsp for "rspBase" and a zero-length array for "rspBuff".
            return new BaseRequestResult(wup.getInt("", 0), wup.get("rspBase", new UserBaseInfoRsp()), wup.get("rspBuff", new byte[0]));
        }
    }

    public static final class BaseRequestResult {
        public final int resultCode;
        public final UserBaseInfoRsp baseInfo;
        public final byte[] buffer;

        public BaseRequestResult(int resultCode, UserBaseInfoRsp baseInfo, byte[] buffer) {
            this.resultCode = resultCode;
            this.baseInfo = baseInfo;
            this.buffer = buffer;
        }
    }
}
