package com.tormetra.protocol.HK;

import android.content.Context;

/**
 * TradeRequest and QueryRequest differ only in the third constructor string, "trade" or "query".
 * Their keys and result shape match.
 */
public final class TradeRequestFactory {

    private final Context appContext;
    private final String servantName;

    public TradeRequestFactory(Context context, String servantName) {
        // Application context avoids holding an Activity. A null context throws
        // NullPointerException.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public TradeRequest createTradeRequest(UserBaseInfoReq reqBase, byte[] reqBuff) {
        return new TradeRequest(appContext, servantName, reqBase, reqBuff);
    }

    public QueryRequest createQueryRequest(UserBaseInfoReq reqBase, byte[] reqBuff) {
        return new QueryRequest(appContext, servantName, reqBase, reqBuff);
    }

    public static final class TradeRequest extends com.velrodor.taf.b.c {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        /**
         * The buffer is kept as given, so changes the caller makes before a(wup) runs are what it
         * passes on.
         */
        public TradeRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "trade");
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

        public TradeResult parseResponse(com.velrodor.taf.wup.b wup) {
            return new TradeResult(wup.a("", 0), wup.b("rspBase", new UserBaseInfoRsp()), wup.b("rspBuff", com.velrodor.taf.wup.b.a));
        }
    }

    /**
     * The fields are final, but baseInfo and buffer are shared references, so their contents can
     * still change.
     */
    public static final class TradeResult {
        public final int resultCode;
        public final UserBaseInfoRsp baseInfo;
        public final byte[] buffer;

        public TradeResult(int resultCode, UserBaseInfoRsp baseInfo, byte[] buffer) {
            this.resultCode = resultCode;
            this.baseInfo = baseInfo;
            this.buffer = buffer;
        }
    }

    public static final class QueryRequest extends com.velrodor.taf.b.c {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        public QueryRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "query");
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

        public QueryResult parseResponse(com.velrodor.taf.wup.b wup) {
            return new QueryResult(wup.a("", 0), wup.b("rspBase", new UserBaseInfoRsp()), wup.b("rspBuff", com.velrodor.taf.wup.b.a));
        }
    }

    public static final class QueryResult {
        public final int resultCode;
        public final UserBaseInfoRsp baseInfo;
        public final byte[] buffer;

        public QueryResult(int resultCode, UserBaseInfoRsp baseInfo, byte[] buffer) {
            this.resultCode = resultCode;
            this.baseInfo = baseInfo;
            this.buffer = buffer;
        }
    }
}
