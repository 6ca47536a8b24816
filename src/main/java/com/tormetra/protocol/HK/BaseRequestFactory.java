package com.tormetra.protocol.HK;

import android.content.Context;

/**
 * BaseRequest uses the same "request" string and keys as UserRequestFactory.BaseInfoRequest.
 */
public final class BaseRequestFactory {

    private final Context appContext;
    private final String servantName;

    public BaseRequestFactory(Context context, String servantName) {
        // Application context avoids holding an Activity. A null context throws
        // NullPointerException.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public BaseRequest createRequest(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new BaseRequest(appContext, servantName, reqHead, reqBuff);
    }

    public static final class BaseRequest extends com.velrodor.taf.b.c {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        /**
         * request and buffer are stored by reference and only read when a(wup) runs.
         */
        public BaseRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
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

        public BaseRequestResult parseResponse(com.velrodor.taf.wup.b wup) {
            return new BaseRequestResult(wup.a("", 0), wup.b("rspBase", new UserBaseInfoRsp()), wup.b("rspBuff", com.velrodor.taf.wup.b.a));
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
