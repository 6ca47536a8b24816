/*
 * Builds network calls for two BaseLogic service methods, each a NetworkRequest subclass bound to
 * the requester's service name and to a fixed method string. A caller makes one ProtocolRequester
 * and asks it for a call object that carries a request struct. That call's writeRequest puts the
 * struct under the key "req". Its parseResponse reads back an integer code and the "rsp" struct
 * and wraps them in a result holder with final fields. Every call a requester creates shares its
 * application context and service name.
 */
package com.tormetra.protocol.BaseLogic;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;

/*
 * Creates the BaseLogic service calls.
 */

public final class ProtocolRequester {
    private final Context appContext;
    private final String serviceName;

    public ProtocolRequester(Context context, String serviceName) {
        // Keeps the application context rather than the one passed in, so calls created later do
        // not hold a short-lived context such as an activity; a null context throws
        // NullPointerException here.
        this.appContext = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    
    public HkShSzSampCall createHkShSzSampCall(HkShSzSampReq req) {
        return new HkShSzSampCall(appContext, serviceName, req);
    }

    /**
     * Pairs the reply's integer code with its decoded struct, so one typed value comes back from a
     * parse.
     */
    public static final class HkShSzSampResult {
        public final int code;
        public final HkShSzSampRsp rsp;

        public HkShSzSampResult(int code, HkShSzSampRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class HkShSzSampCall extends NetworkRequest {
        private final HkShSzSampReq req;

        public HkShSzSampCall(Context context, String serviceName, HkShSzSampReq req) {
            // The third argument is the fixed method name sent with every instance of this call.
            super(context, serviceName, "getHkShSzSampStkUniCode");
            this.req = req;
        }

        @Override
        public void writeRequest(UniPacket request) {
            request.put("req", req);
        }

        @Override
        public Object parseResponse(UniPacket response) {
            // The base class expects an Object, so this delegates to the typed parser, which
            // callers can use directly without a cast.
            return parseHkShSzSampResponse(response);
        }

        public HkShSzSampResult parseHkShSzSampResponse(UniPacket response) {
            // The new HkShSzSampRsp passed to get is the default used when the reply has no "rsp"
            // entry.
            return new HkShSzSampResult(response.getInt("", 0), response.get("rsp", new HkShSzSampRsp()));
        }
    }

    
    public RmbCentralParitCall createRmbCentralParitCall(RmbCentralParitReq req) {
        return new RmbCentralParitCall(appContext, serviceName, req);
    }

    public static final class RmbCentralParitResult {
        public final int code;
        public final RmbCentralParitRsp rsp;

        public RmbCentralParitResult(int code, RmbCentralParitRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    /**
     * Same shape as HkShSzSampCall; only the method name and the request, response and result
     * types differ.
     */
    public static final class RmbCentralParitCall extends NetworkRequest {
        private final RmbCentralParitReq req;

        public RmbCentralParitCall(Context context, String serviceName, RmbCentralParitReq req) {
            super(context, serviceName, "getRmbCentralParit");
            this.req = req;
        }

        @Override
        public void writeRequest(UniPacket request) {
            request.put("req", req);
        }

        @Override
        public Object parseResponse(UniPacket response) {
            return parseRmbCentralParitResponse(response);
        }

        public RmbCentralParitResult parseRmbCentralParitResponse(UniPacket response) {
            // As in the other parser, a fresh RmbCentralParitRsp is the default for a missing
            // "rsp" entry.
            return new RmbCentralParitResult(response.getInt("", 0), response.get("rsp", new RmbCentralParitRsp()));
        }
    }

}
