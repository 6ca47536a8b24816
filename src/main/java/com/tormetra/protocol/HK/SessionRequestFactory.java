/*
 * Builds three request types for one servant, with the operations getCacert, userLogOut and
 * sendSms, each carrying a UserBaseInfoReq head and an opaque byte buffer. The factory holds the
 * application context and servant name and passes them to every request it creates. The network
 * layer calls writeRequest to put the head and buffer into the UniPacket, then parseResponse to
 * read the reply into the matching result class. Key spelling differs by operation: getCacert and
 * sendSms write "reqHead", userLogOut writes "reqhead", and CaCertRequest and LogoutRequest read
 * the reply head under "rsphead".
 */
package com.tormetra.protocol.HK;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;

public final class SessionRequestFactory {

    private final Context appContext;
    private final String servantName;

    public SessionRequestFactory(Context context, String servantName) {
        // Only the application context is kept, so a factory does not keep an Activity or other
        // short-lived context alive.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public CaCertRequest createCacertRequest(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new CaCertRequest(appContext, servantName, reqHead, reqBuff);
    }

    public LogoutRequest createLogoutRequest(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new LogoutRequest(appContext, servantName, reqHead, reqBuff);
    }

    public SmsRequest createSmsRequest(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new SmsRequest(appContext, servantName, reqHead, reqBuff);
    }

    public static final class CaCertRequest extends NetworkRequest {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        /**
         * request and buffer are kept by reference, not copied, until writeRequest(wup) reads them.
         */
        public CaCertRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "getCacert");
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            wup.put("reqHead", request);
            wup.put("reqBuff", buffer);
        }

        @Override
        public CaCertResult parseResponse(UniPacket wup) {
            // Each get passes its fallback: 0 for the code, a new UserBaseInfoRsp for "rsphead"
            // and a zero-length array for "rspBuff".
            return new CaCertResult(wup.getInt("", 0), wup.get("rsphead", new UserBaseInfoRsp()), wup.get("rspBuff", new byte[0]));
        }
    }

    public static final class CaCertResult {
        public final int resultCode;
        public final UserBaseInfoRsp baseInfo;
        public final byte[] buffer;

        public CaCertResult(int resultCode, UserBaseInfoRsp baseInfo, byte[] buffer) {
            this.resultCode = resultCode;
            this.baseInfo = baseInfo;
            this.buffer = buffer;
        }
    }

    public static final class LogoutRequest extends NetworkRequest {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        /**
         * Head and buffer are held by reference and are read only when writeRequest runs.
         */
        public LogoutRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "userLogOut");
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            // This request uses lower-case "reqhead" where CaCertRequest and SmsRequest use
            // "reqHead". Keys are plain strings, so this exact spelling is part of what the
            // servant receives.
            wup.put("reqhead", request);
            wup.put("reqBuff", buffer);
        }

        @Override
        public LogoutResult parseResponse(UniPacket wup) {
            return new LogoutResult(wup.getInt("", 0), wup.get("rsphead", new UserBaseInfoRsp()), wup.get("rspBuff", new byte[0]));
        }
    }

    public static final class LogoutResult {
        public final int resultCode;
        public final UserBaseInfoRsp baseInfo;
        public final byte[] buffer;

        public LogoutResult(int resultCode, UserBaseInfoRsp baseInfo, byte[] buffer) {
            this.resultCode = resultCode;
            this.baseInfo = baseInfo;
            this.buffer = buffer;
        }
    }

    public static final class SmsRequest extends NetworkRequest {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        /**
         * The sendSms request sends the same two values as the others, but its reply is read
         * differently.
         */
        public SmsRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "sendSms");
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            wup.put("reqHead", request);
            wup.put("reqBuff", buffer);
        }

        @Override
        public SmsResult parseResponse(UniPacket wup) {
            // Only the code and "rspBuff" are read, and any reply head in the packet is left
            // unread.
            return new SmsResult(wup.getInt("", 0), wup.get("rspBuff", new byte[0]));
        }
    }

    /**
     * Unlike the other result classes, this one holds no UserBaseInfoRsp, because parseResponse
     * reads none.
     */
    public static final class SmsResult {
        public final int resultCode;
        public final byte[] buffer;

        public SmsResult(int resultCode, byte[] buffer) {
            this.resultCode = resultCode;
            this.buffer = buffer;
        }
    }
}
