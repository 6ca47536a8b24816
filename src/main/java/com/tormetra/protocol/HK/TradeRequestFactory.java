/*
 * Builds "trade" and "query" requests for one servant, both carrying a UserBaseInfoReq under
 * "reqBase" and an opaque byte buffer under "reqBuff". The factory gives each request the
 * application context and servant name. The network layer calls writeRequest to fill the outgoing
 * UniPacket, then parseResponse to read the code, the "rspBase" head and the "rspBuff" bytes into
 * a TradeResult or QueryResult. The two request classes differ only in operation name and result
 * type.
 */
package com.tormetra.protocol.HK;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;

public final class TradeRequestFactory {

    private final Context appContext;
    private final String servantName;

    public TradeRequestFactory(Context context, String servantName) {
        // The application context is kept so the factory does not hold a shorter-lived context.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public TradeRequest createTradeRequest(UserBaseInfoReq reqBase, byte[] reqBuff) {
        return new TradeRequest(appContext, servantName, reqBase, reqBuff);
    }

    public QueryRequest createQueryRequest(UserBaseInfoReq reqBase, byte[] reqBuff) {
        return new QueryRequest(appContext, servantName, reqBase, reqBuff);
    }

    public static final class TradeRequest extends NetworkRequest {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        /**
         * The buffer is kept as given, so changes the caller makes before writeRequest runs are what
         * it passes on.
         */
        public TradeRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "trade");
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            wup.put("reqBase", request);
            wup.put("reqBuff", buffer);
        }

        @Override
        public TradeResult parseResponse(UniPacket wup) {
            // Fallbacks passed to get are 0, a new UserBaseInfoRsp and a zero-length array, for
            // the code, "rspBase" and "rspBuff" in that order.
            return new TradeResult(wup.getInt("", 0), wup.get("rspBase", new UserBaseInfoRsp()), wup.get("rspBuff", new byte[0]));
        }
    }

    public static final class TradeResult {
        public final int resultCode;
        public final UserBaseInfoRsp baseInfo;
        /**
         * These are the raw reply bytes under "rspBuff", and nothing here decodes them.
         */
        public final byte[] buffer;

        public TradeResult(int resultCode, UserBaseInfoRsp baseInfo, byte[] buffer) {
            this.resultCode = resultCode;
            this.baseInfo = baseInfo;
            this.buffer = buffer;
        }
    }

    /**
     * Like TradeRequest, this class keeps head and buffer by reference, so edits made before
     * writeRequest runs reach the packet.
     */
    public static final class QueryRequest extends NetworkRequest {

        private final UserBaseInfoReq request;
        private final byte[] buffer;

        public QueryRequest(Context context, String servantName, UserBaseInfoReq request, byte[] buffer) {
            super(context, servantName, "query");
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            wup.put("reqBase", request);
            wup.put("reqBuff", buffer);
        }

        @Override
        public QueryResult parseResponse(UniPacket wup) {
            return new QueryResult(wup.getInt("", 0), wup.get("rspBase", new UserBaseInfoRsp()), wup.get("rspBuff", new byte[0]));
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
