/*
 * Builds two requests for one servant. The "checkCookie" request sends a cookie string and reads
 * back a validity flag. The "request" request sends a UserBaseInfoReq head plus opaque bytes and
 * reads back a code, a head and bytes. The factory passes its application context and servant name
 * into each request, and the network layer calls writeRequest to fill the UniPacket, then
 * parseResponse to build the result.
 */
package com.tormetra.protocol.HK;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;

public final class UserRequestFactory {

    private final Context appContext;
    private final String servantName;

    public UserRequestFactory(Context context, String servantName) {
        // The application context is kept so the factory does not hold a short-lived context.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public CookieCheckRequest createCookieRequest(String cookie) {
        return new CookieCheckRequest(appContext, servantName, cookie);
    }

    public BaseInfoRequest createBaseInfoRequest(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new BaseInfoRequest(appContext, servantName, reqHead, reqBuff);
    }

    public static final class CookieCheckRequest extends NetworkRequest {

        private final String cookie;

        public CookieCheckRequest(Context context, String servantName, String cookie) {
            super(context, servantName, "checkCookie");
            this.cookie = cookie;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            // The cookie is the only value sent, and it is passed to put as is, including when it
            // is null.
            wup.put("cookie", cookie);
        }

        @Override
        public CookieCheckResult parseResponse(UniPacket wup) {
            // The fallbacks passed are 0 for the code and false for "isValid".
            return new CookieCheckResult(wup.getInt("", 0), wup.get("isValid", false));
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
     * Sends under "reqBase" and "reqBuff", and reads "rspBase" and "rspBuff" in parseResponse.
     */
    public static final class BaseInfoRequest extends NetworkRequest {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        /**
         * request and buffer are kept by reference. Changes made to them before writeRequest runs
         * are what it passes on.
         */
        public BaseInfoRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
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
        public BaseInfoResult parseResponse(UniPacket wup) {
            // Each get passes its fallback: 0, a new UserBaseInfoRsp and a zero-length array.
            return new BaseInfoResult(wup.getInt("", 0), wup.get("rspBase", new UserBaseInfoRsp()), wup.get("rspBuff", new byte[0]));
        }
    }

    /**
     * Plain holder for the code, the reply head and the raw reply bytes returned by parseResponse.
     */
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
