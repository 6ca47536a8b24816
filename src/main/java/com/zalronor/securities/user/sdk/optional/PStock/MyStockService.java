/*
 * Builds the network tasks for three remote calls (group limits, fetching stocks and updating
 * stocks), all addressed to one servant name. Each create method wraps a request struct in a task
 * bound to the stored application Context. The task puts the struct under "req", and on reply
 * parseResponse turns the packet into a result that pairs a status integer with the body decoded
 * from "rsp". How tasks are queued and run is left to NetworkRequest.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;

public final class MyStockService {
    private final Context context;
    private final String servantName;

    public MyStockService(Context context, String servantName) {
        // Storing the application Context rather than the one passed in keeps these tasks from
        // holding on to an Activity or other short-lived Context.
        this.context = context.getApplicationContext();
        this.servantName = servantName;
    }

    public GetGroupLimitTask createGetGroupLimitTask(GGLReq req) {
        return new GetGroupLimitTask(this.context, this.servantName, req);
    }


    /**
     * One task per remote call: the name given to the superclass selects the call, writeRequest(...)
     * puts the request under "req", and parseResponse(...) returns what decodeResult builds.
     */
    public static final class GetGroupLimitTask extends NetworkRequest {
        private final GGLReq request;

        public GetGroupLimitTask(Context context, String servantName, GGLReq req) {
            super(context, servantName, "getGroupLimit");
            this.request = req;
        }

        @Override
        public void writeRequest(UniPacket packet) {
            packet.put("req", this.request);
        }

        public GetGroupLimitResult decodeResult(UniPacket response) {
            // getInt supplies 0 when the status is missing, and the fresh GGLRsp gives get the
            // type into which the "rsp" entry is decoded.
            return new GetGroupLimitResult(response.getInt("", 0), response.get("rsp", new GGLRsp()));
        }

        @Override
        public Object parseResponse(UniPacket response) {
            return this.decodeResult(response);
        }
    }

    /**
     * Plain pair of the packet-level status and the decoded body; both fields are final and fixed
     * at construction.
     */
    public static final class GetGroupLimitResult {
        public final int statusCode;
        public final GGLRsp rsp;

        public GetGroupLimitResult(int statusCode, GGLRsp rsp) {
            this.statusCode = statusCode;
            this.rsp = rsp;
        }
    }

    public GetMyStockTask createGetMyStockTask(GPSReq req) {
        return new GetMyStockTask(this.context, this.servantName, req);
    }

    public static final class GetMyStockTask extends NetworkRequest {
        private final GPSReq request;

        public GetMyStockTask(Context context, String servantName, GPSReq req) {
            super(context, servantName, "getMyStock");
            this.request = req;
        }

        @Override
        public void writeRequest(UniPacket packet) {
            packet.put("req", this.request);
        }

        public GetMyStockResult decodeResult(UniPacket response) {
            // Same decoding as getGroupLimit, with a new GPSRsp as the template for "rsp". The
            // status here comes from the packet and is distinct from GPSRsp.statusCode inside the
            // body.
            return new GetMyStockResult(response.getInt("", 0), response.get("rsp", new GPSRsp()));
        }

        @Override
        public Object parseResponse(UniPacket response) {
            return this.decodeResult(response);
        }
    }

    public static final class GetMyStockResult {
        public final int statusCode;
        public final GPSRsp rsp;

        public GetMyStockResult(int statusCode, GPSRsp rsp) {
            this.statusCode = statusCode;
            this.rsp = rsp;
        }
    }

    public UpdateMyStockTask createUpdateMyStockTask(UPSReq req) {
        return new UpdateMyStockTask(this.context, this.servantName, req);
    }

    public static final class UpdateMyStockTask extends NetworkRequest {
        private final UPSReq request;

        public UpdateMyStockTask(Context context, String servantName, UPSReq req) {
            // updateMyStock sends a UPSReq, which can carry whole group and stock arrays, whereas
            // the fetch request carries only token, flag and version.
            super(context, servantName, "updateMyStock");
            this.request = req;
        }

        @Override
        public void writeRequest(UniPacket packet) {
            packet.put("req", this.request);
        }

        public UpdateMyStockResult decodeResult(UniPacket response) {
            // Decoding mirrors the fetch task, so an UpdateMyStockResult exposes two statuses:
            // this packet-level one and UPSRsp.statusCode.
            return new UpdateMyStockResult(response.getInt("", 0), response.get("rsp", new UPSRsp()));
        }

        @Override
        public Object parseResponse(UniPacket response) {
            return this.decodeResult(response);
        }
    }

    public static final class UpdateMyStockResult {
        public final int statusCode;
        public final UPSRsp rsp;

        public UpdateMyStockResult(int statusCode, UPSRsp rsp) {
            this.statusCode = statusCode;
            this.rsp = rsp;
        }
    }
}
