/*
 * Creates network tasks for two remote methods on one servant. checkTradeDate takes a
 * GetTradeDateReq and yields a CheckTradeDateResult, which holds a return code and a plain int.
 * findTradeDatesByRange takes a GetTradeDateByRangeReq and yields a GetTradeDateResult, which
 * holds a return code and a GetTradeDateRsp. Both tasks write the request under "req" and read the
 * return code from the empty key.
 */
package com.tormetra.protocol.DataCenter;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;

public final class TradeDateClient {
    private final Context appContext;
    private final String servantName;

    public TradeDateClient(Context context, String servantName) {
        // The application context is stored instead of the caller's context, and every task
        // created here receives it.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * Each call returns a new task; nothing is sent here.
     */
    public CheckTradeDateTask checkTradeDate(GetTradeDateReq iGetTradeDateReq) {
        return new CheckTradeDateTask(appContext, servantName, iGetTradeDateReq);
    }

    public FindTradeDatesByRangeTask findTradeDatesByRange(GetTradeDateByRangeReq req) {
        return new FindTradeDatesByRangeTask(appContext, servantName, req);
    }

    public static final class FindTradeDatesByRangeTask extends NetworkRequest {
        private final GetTradeDateByRangeReq request;

        @Override
        public Object parseResponse(UniPacket wup) {
            // parseResponse returns Object; parseResult returns the same value typed as GetTradeDateResult.
            return parseResult(wup);
        }

        public FindTradeDatesByRangeTask(Context context, String servantName, GetTradeDateByRangeReq request) {
            // Remote method name for this task; it must match the method the servant exposes.
            super(context, servantName, "findTradeDatesByRange");
            this.request = request;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            wup.put("req", request);
        }

        public GetTradeDateResult parseResult(UniPacket wup) {
            // Both values default when absent: 0 for the code, and a fresh GetTradeDateRsp for the
            // body, which also tells the reader the body's type.
            int returnCode = wup.getInt("", 0);
            GetTradeDateRsp response = wup.get("rsp", new GetTradeDateRsp());
            return new GetTradeDateResult(returnCode, response);
        }
    }

    /**
     * Immutable pair; response can be the default object passed to get rather than data from the
     * server.
     */
    public static final class GetTradeDateResult {
        public final int returnCode;
        public final GetTradeDateRsp response;

        public GetTradeDateResult(int returnCode, GetTradeDateRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class CheckTradeDateTask extends NetworkRequest {
        private final GetTradeDateReq request;

        @Override
        public Object parseResponse(UniPacket wup) {
            // parseResponse returns Object; parseResult gives the typed CheckTradeDateResult.
            return parseResult(wup);
        }

        public CheckTradeDateTask(Context context, String servantName, GetTradeDateReq request) {
            super(context, servantName, "checkTradeDate");
            this.request = request;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            wup.put("req", request);
        }

        public CheckTradeDateResult parseResult(UniPacket wup) {
            int returnCode = wup.getInt("", 0);
            // Unlike the range task, the body under "rsp" is a plain int, with 0 as its default.
            int result = wup.getInt("rsp", 0);
            return new CheckTradeDateResult(returnCode, result);
        }
    }

    /**
     * Immutable holder for the return code and the int body from checkTradeDate.
     */
    public static final class CheckTradeDateResult {
        public final int returnCode;
        public final int result;

        public CheckTradeDateResult(int returnCode, int result) {
            this.returnCode = returnCode;
            this.result = result;
        }
    }
}
