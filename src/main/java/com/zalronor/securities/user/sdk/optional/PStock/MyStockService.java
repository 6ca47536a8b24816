package com.zalronor.securities.user.sdk.optional.PStock;

import android.content.Context;

import com.velrodor.taf.b.c;
import com.velrodor.taf.wup.b;

public final class MyStockService {
    private final Context context;
    private final String appKey;

    public MyStockService(Context context, String appKey) {
        // Keeps the application context, so the service and the tasks it creates never hold an
        // Activity or other short-lived context.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public GetGroupLimitTask createGetGroupLimitTask(GGLReq req) {
        return new GetGroupLimitTask(this.context, this.appKey, req);
    }


    /**
     * One task per remote call: the name given to the superclass selects the call, a(...) puts the
     * request under "req", and c(...) returns what decodeResult builds.
     */
    public static final class GetGroupLimitTask extends c {
        private final GGLReq request;

        public GetGroupLimitTask(Context context, String appKey, GGLReq req) {
            super(context, appKey, "getGroupLimit");
            this.request = req;
        }

        @Override
        public void a(b rsp) {
            rsp.a("req", this.request);
        }

        public GetGroupLimitResult decodeResult(b rsp) {
            // Status is read from the empty key with 0 as fallback. The body comes from "rsp",
            // with a new GGLRsp supplied on every decode instead of a shared one.
            return new GetGroupLimitResult(rsp.a("", 0), rsp.b("rsp", new GGLRsp()));
        }

        @Override
        public Object c(b rsp) {
            return this.decodeResult(rsp);
        }
    }

    /**
     * Holds the status code and the decoded body; both fields are final.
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
        return new GetMyStockTask(this.context, this.appKey, req);
    }

    public static final class GetMyStockTask extends c {
        private final GPSReq request;

        public GetMyStockTask(Context context, String appKey, GPSReq req) {
            // Same pattern as GetGroupLimitTask, under "getMyStock" with GPSReq and GPSRsp.
            super(context, appKey, "getMyStock");
            this.request = req;
        }

        @Override
        public void a(b rsp) {
            rsp.a("req", this.request);
        }

        public GetMyStockResult decodeResult(b rsp) {
            return new GetMyStockResult(rsp.a("", 0), rsp.b("rsp", new GPSRsp()));
        }

        @Override
        public Object c(b rsp) {
            return this.decodeResult(rsp);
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
        return new UpdateMyStockTask(this.context, this.appKey, req);
    }

    public static final class UpdateMyStockTask extends c {
        private final UPSReq request;

        public UpdateMyStockTask(Context context, String appKey, UPSReq req) {
            // Same pattern again, under "updateMyStock" with UPSReq and UPSRsp.
            super(context, appKey, "updateMyStock");
            this.request = req;
        }

        @Override
        public void a(b rsp) {
            rsp.a("req", this.request);
        }

        public UpdateMyStockResult decodeResult(b rsp) {
            return new UpdateMyStockResult(rsp.a("", 0), rsp.b("rsp", new UPSRsp()));
        }

        @Override
        public Object c(b rsp) {
            return this.decodeResult(rsp);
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
