package com.tormetra.protocol.HK;

import android.content.Context;

/**
 * Holds one Context and servant name that every request it creates shares.
 */
public final class UserRequestFactory {

    private final Context appContext;
    private final String servantName;

    public UserRequestFactory(Context context, String servantName) {
        // Keeps the application context so requests never hold an Activity. A null context throws
        // NullPointerException here.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public CookieCheckRequest createCookieRequest(String cookie) {
        return new CookieCheckRequest(appContext, servantName, cookie);
    }

    public BaseInfoRequest createBaseInfoRequest(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new BaseInfoRequest(appContext, servantName, reqHead, reqBuff);
    }

    public static final class CookieCheckRequest extends com.velrodor.taf.b.c {

        private final String cookie;

        public CookieCheckRequest(Context context, String servantName, String cookie) {
            super(context, servantName, "checkCookie");
            this.cookie = cookie;
        }

        @Override
        public Object c(com.velrodor.taf.wup.b wup) {
            return parseResponse(wup);
        }

        @Override
        public void a(com.velrodor.taf.wup.b wup) {
            // The cast selects the Object overload of wup.a at compile time. Removing it may bind
            // the call to a different overload.
            wup.a("cookie", (Object) cookie);
        }

        /**
         * c returns this same result typed as Object, so callers wanting CookieCheckResult call
         * this directly.
         */
        public CookieCheckResult parseResponse(com.velrodor.taf.wup.b wup) {
            return new CookieCheckResult(wup.a("", 0), wup.a("isValid", false));
        }
    }

    public static final class CookieCheckResult {
        public final int resultCode;
        public final boolean valid;

        public CookieCheckResult(int resultCode, boolean valid) {
            this.resultCode = resultCode;
            this.valid = valid;
        }
    }

    /**
     * Uses the same "request" string and the same keys as BaseRequestFactory.BaseRequest.
     */
    public static final class BaseInfoRequest extends com.velrodor.taf.b.c {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        /**
         * request and buffer are kept by reference. Changes made to them before a(wup) runs are
         * what it passes on.
         */
        public BaseInfoRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "request");
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public Object c(com.velrodor.taf.wup.b wup) {
            return parseResponse(wup);
        }

        @Override
        public void a(com.velrodor.taf.wup.b wup) {
            wup.a("reqBase", request);
            wup.a("reqBuff", buffer);
        }

        public BaseInfoResult parseResponse(com.velrodor.taf.wup.b wup) {
            return new BaseInfoResult(wup.a("", 0), wup.b("rspBase", new UserBaseInfoRsp()), wup.b("rspBuff", com.velrodor.taf.wup.b.a));
        }
    }

    public static final class BaseInfoResult {
        public final int resultCode;
        public final UserBaseInfoRsp baseInfo;
        public final byte[] buffer;

        public BaseInfoResult(int resultCode, UserBaseInfoRsp baseInfo, byte[] buffer) {
            this.resultCode = resultCode;
            this.baseInfo = baseInfo;
            this.buffer = buffer;
        }
    }
}
