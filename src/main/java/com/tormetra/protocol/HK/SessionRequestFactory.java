package com.tormetra.protocol.HK;

import android.content.Context;

/**
 * Three requests share this Context and servant name. Each differs in its third constructor string
 * and in its key strings.
 */
public final class SessionRequestFactory {

    private final Context appContext;
    private final String servantName;

    public SessionRequestFactory(Context context, String servantName) {
        // Application context, so requests never hold an Activity. A null context throws
        // NullPointerException.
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

    public static final class CaCertRequest extends com.velrodor.taf.b.c {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        /**
         * request and buffer are kept by reference, not copied, until a(wup) reads them.
         */
        public CaCertRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "getCacert");
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public Object c(com.velrodor.taf.wup.b wup) {
            return parseResponse(wup);
        }

        @Override
        public void a(com.velrodor.taf.wup.b wup) {
            // "reqHead" here and in SmsRequest, but "reqhead" in LogoutRequest. Keep each string
            // exactly as written.
            wup.a("reqHead", request);
            wup.a("reqBuff", buffer);
        }

        public CaCertResult parseResponse(com.velrodor.taf.wup.b wup) {
            // The head is read under lower-case "rsphead", unlike the "rspBase" used in the other
            // factories.
            return new CaCertResult(wup.a("", 0), wup.b("rsphead", new UserBaseInfoRsp()), wup.b("rspBuff", com.velrodor.taf.wup.b.a));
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

    public static final class LogoutRequest extends com.velrodor.taf.b.c {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        public LogoutRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "userLogOut");
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public Object c(com.velrodor.taf.wup.b wup) {
            return parseResponse(wup);
        }

        @Override
        public void a(com.velrodor.taf.wup.b wup) {
            // Lower-case "reqhead", unlike the other two requests in this factory. Keep it exactly
            // as written.
            wup.a("reqhead", request);
            wup.a("reqBuff", buffer);
        }

        public LogoutResult parseResponse(com.velrodor.taf.wup.b wup) {
            return new LogoutResult(wup.a("", 0), wup.b("rsphead", new UserBaseInfoRsp()), wup.b("rspBuff", com.velrodor.taf.wup.b.a));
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

    public static final class SmsRequest extends com.velrodor.taf.b.c {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        public SmsRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "sendSms");
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public Object c(com.velrodor.taf.wup.b wup) {
            return parseResponse(wup);
        }

        @Override
        public void a(com.velrodor.taf.wup.b wup) {
            wup.a("reqHead", request);
            wup.a("reqBuff", buffer);
        }

        /**
         * Only the buffer is read besides the result code, so SmsResult has no baseInfo field.
         */
        public SmsResult parseResponse(com.velrodor.taf.wup.b wup) {
            return new SmsResult(wup.a("", 0), wup.b("rspBuff", com.velrodor.taf.wup.b.a));
        }
    }

    public static final class SmsResult {
        public final int resultCode;
        public final byte[] buffer;

        public SmsResult(int resultCode, byte[] buffer) {
            this.resultCode = resultCode;
            this.buffer = buffer;
        }
    }
}
