/*
 * Turns each quote-service request structure into a NetworkRequest whose reply type is fixed by
 * the overload called. Each newRequest overload, and intervalCall and tradePeriodCall, pairs the
 * request with a new empty response structure and a reply class, then passes them to call. call
 * wraps them in a Call bound to the context and servant name given to the constructor. Call
 * derives the function name from the request's class and puts the request when the packet is
 * written. On reply it reads the return code and response structure, and newReply builds the reply
 * object by reflection. A reply class must therefore expose a public constructor taking an int and
 * exactly the response structure's class, or parsing fails.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.net.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行情服务（HQSys）的请求代理。每种请求结构对应一个函数名（结构名去掉前缀字母和 Req，首字母小写，
 * 如 HStockHqReq 为 stockHq）。请求结构以 "req" 放入 WUP 包（行情 socket 上为包体 tag 1），
 * 返回码在 ""（tag 0），返回结构在 "rsp"（tag 2）；返回解析为对应的 XxxReply(返回码, 返回结构)。
 */
public final class HQSysMessages {
    /**
     * Shared by every request this instance builds and passed unchanged into each Call and into
     * the login request.
     */
    private final Context context;
    private final String servantName;

    public HQSysMessages(Context context, String servantName) {
        this.context = context;
        this.servantName = servantName;
    }

    /**
     * 返回：ret 为返回码，response 为返回结构（解析失败或缺少时为 null）
     */
    public static class Reply<T> {
        public final int ret;
        public final T response;

        public Reply(int ret, T response) {
            this.ret = ret;
            this.response = response;
        }
    }

    /**
     * 更新服务的返回：retCode 为返回码，data 为返回结构
     */
    public static class Response<T> {
        /**
         * Mirrors Reply's ret and response, but Response is not a subclass of Reply, so code typed
         * against Reply does not accept the interval or trade period results.
         */
        public final int retCode;
        public final T data;

        public Response(int retCode, T data) {
            this.retCode = retCode;
            this.data = data;
        }
    }

    /**
     * 一次调用：写入请求结构，按返回类型的 (int, 返回结构) 构造函数生成返回
     */
    public static class Call<T> extends NetworkRequest<T> {
        /**
         * request is what writeRequest puts. proto is an empty response structure: its runtime
         * class picks the reply constructor, and it is handed to packet.get for the "rsp" entry.
         */
        private final JceStruct request;
        private final JceStruct proto;
        /**
         * Must have a public constructor taking (int, proto's class); newReply looks it up on
         * every parse.
         */
        private final Class<T> replyType;

        /**
         * Lets the caller give the function name directly instead of deriving it from the request
         * class.
         */
        public Call(Context context, String servantName, String funcName, JceStruct request, JceStruct proto, Class<T> replyType) {
            super(context, servantName, funcName);
            this.request = request;
            this.proto = proto;
            this.replyType = replyType;
        }

        /**
         * Derives the function name from the request's class; for example, HKLineDataReq gives
         * kLineData.
         */
        public Call(Context context, String servantName, JceStruct request, JceStruct proto, Class<T> replyType) {
            this(context, servantName, funcName(request), request, proto, replyType);
        }

        @Override
        public void writeRequest(UniPacket packet) {
            packet.put("req", request);
        }

        @Override
        public T parseResponse(UniPacket packet) {
            // Reads the code and the body separately and passes both to newReply. For an
            // HStockHqReq call, replyType is StockHqReply and proto is an HStockHqRsp, so the
            // result is new StockHqReply(code, body).
            return newReply(replyType, proto, packet.getInt("", 0), packet.get("rsp", proto));
        }
    }

    /** 请求结构对应的函数名 */
    public static String funcName(JceStruct request) {
        // Strips one leading H, S, F or J, but only when an uppercase letter follows, and also
        // strips a trailing Req. HStockHqReq becomes StockHq. HHisMinuteReq becomes HisMinute,
        // because only the first H goes. HType2StockSimpleReq becomes Type2StockSimple. A name
        // without the prefix or the suffix keeps that part unchanged.
        String name = request.getClass().getSimpleName().replaceAll("^[HSFJ](?=[A-Z])|Req$", "");
        // Lowercases only the first character, so RTMinData becomes rTMinData. If stripping leaves
        // an empty name, charAt(0) throws StringIndexOutOfBoundsException.
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** 生成返回对象 */
    public static <T> T newReply(Class<T> replyType, JceStruct proto, int ret, Object response) {
        try {
            // getConstructor finds only public constructors whose parameters are exactly int and
            // proto's runtime class, not a supertype of it. A missing constructor, or one that
            // throws, surfaces as IllegalStateException wrapping the reflective cause. A response
            // object of another class makes newInstance throw IllegalArgumentException, which is
            // not a ReflectiveOperationException and so passes through unwrapped.
            return replyType.getConstructor(int.class, proto.getClass()).newInstance(ret, response);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shared path for every overload except the login one. Each overload passes a newly created
     * response structure, so no two requests share one.
     */
    private <T> NetworkRequest<T> call(JceStruct request, JceStruct proto, Class<T> replyType) {
        return new Call<>(context, servantName, request, proto, replyType);
    }

    /**
     * Login goes through HQSysAgent.L2LoginRequest instead of Call, so funcName and
     * Call.parseResponse are not used for it here.
     */
    public NetworkRequest<L2LoginReply> newRequest(HUserLoginReq req) {
        return new HQSysAgent.L2LoginRequest(context, servantName, req);
    }

    /**
     * Each overload below names the response structure and the reply class for its request type.
     * The response class must equal the reply constructor's second parameter type, since newReply
     * looks the constructor up by that class.
     */
    public NetworkRequest<RegStatusReply> newRequest(HRegStatusReq req) {
        return call(req, new HRegStatusRsp(), RegStatusReply.class);
    }

    public NetworkRequest<StockBaseInfoReply> newRequest(HStockBaseInfoReq req) {
        return call(req, new HStockBaseInfoRsp(), StockBaseInfoReply.class);
    }

    /**
     * The request class HType2StockSimpleReq has a different base name from its response
     * HType2StockRsp. The function name comes from the request, giving type2StockSimple.
     */
    public NetworkRequest<Type2StockReply> newRequest(HType2StockSimpleReq req) {
        return call(req, new HType2StockRsp(), Type2StockReply.class);
    }

    public NetworkRequest<Block2StockReply> newRequest(HBlock2StockReq req) {
        return call(req, new HBlock2StockRsp(), Block2StockReply.class);
    }

    public NetworkRequest<Stock2BlockReply> newRequest(HStock2BlockReq req) {
        return call(req, new HStock2BlockRsp(), Stock2BlockReply.class);
    }

    public NetworkRequest<StockHqReply> newRequest(HStockHqReq req) {
        return call(req, new HStockHqRsp(), StockHqReply.class);
    }

    public NetworkRequest<TickDataReply> newRequest(HTickDataReq req) {
        return call(req, new HTickDataRsp(), TickDataReply.class);
    }

    public NetworkRequest<TransDataReply> newRequest(HTransDataReq req) {
        return call(req, new HTransDataRsp(), TransDataReply.class);
    }

    /**
     * The derived function name is rTMinData, since funcName lowercases only the first letter.
     */
    public NetworkRequest<RTMinDataReply> newRequest(HRTMinDataReq req) {
        return call(req, new HRTMinDataRsp(), RTMinDataReply.class);
    }

    public NetworkRequest<HisMinBatchReply> newRequest(HHisMinBatchReq req) {
        return call(req, new HHisMinBatchRsp(), HisMinBatchReply.class);
    }

    /**
     * HHisMinuteReq loses only one leading H, so the function name is hisMinute.
     */
    public NetworkRequest<HisMinuteReply> newRequest(HHisMinuteReq req) {
        return call(req, new HHisMinuteRsp(), HisMinuteReply.class);
    }

    public NetworkRequest<KLineDataReply> newRequest(HKLineDataReq req) {
        return call(req, new HKLineDataRsp(), KLineDataReply.class);
    }

    public NetworkRequest<MFlowRankReply> newRequest(HMFlowRankReq req) {
        return call(req, new HMFlowRankRsp(), MFlowRankReply.class);
    }

    public NetworkRequest<OrderQueueReply> newRequest(HOrderQueueReq req) {
        return call(req, new HOrderQueueRsp(), OrderQueueReply.class);
    }

    public NetworkRequest<PriceOrderReply> newRequest(HPriceOrderReq req) {
        return call(req, new HPriceOrderRsp(), PriceOrderReply.class);
    }

    public NetworkRequest<SZFYComReply> newRequest(HSZFYComReq req) {
        return call(req, new HSZFYComRsp(), SZFYComReply.class);
    }

    public NetworkRequest<StockDDZReply> newRequest(HStockDDZReq req) {
        return call(req, new HStockDDZRsp(), StockDDZReply.class);
    }

    public NetworkRequest<BrokerQueueReply> newRequest(HBrokerQueueReq req) {
        return call(req, new HBrokerQueueRsp(), BrokerQueueReply.class);
    }

    public NetworkRequest<StockAHListReply> newRequest(HStockAHListReq req) {
        return call(req, new HStockAHListRsp(), StockAHListReply.class);
    }

    public NetworkRequest<StockAHReply> newRequest(HStockAHReq req) {
        return call(req, new HStockAHRsp(), StockAHReply.class);
    }

    /**
     * Same mechanism as newRequest, but the reply type is a Response subclass instead of a Reply;
     * funcName gives interval here.
     */
    public NetworkRequest<IntervalResponse> intervalCall(HIntervalReq req) {
        return call(req, new HIntervalRsp(), IntervalResponse.class);
    }

    /**
     * The derived function name is tradePeriod.
     */
    public NetworkRequest<TradePeriodResponse> tradePeriodCall(HTradePeriodReq req) {
        return call(req, new HTradePeriodRsp(), TradePeriodResponse.class);
    }

    public static final class L2LoginReply extends Reply<HUserLoginRsp> {
        public L2LoginReply(int ret, HUserLoginRsp response) {
            super(ret, response);
        }
    }

    /**
     * Each reply class below only fixes Reply's type parameter. Its public (int, XxxRsp)
     * constructor is the one newReply locates, so changing its parameter types breaks parsing for
     * that request.
     */
    public static final class RegStatusReply extends Reply<HRegStatusRsp> {
        public RegStatusReply(int ret, HRegStatusRsp response) {
            super(ret, response);
        }
    }

    public static final class StockBaseInfoReply extends Reply<HStockBaseInfoRsp> {
        public StockBaseInfoReply(int ret, HStockBaseInfoRsp response) {
            super(ret, response);
        }
    }

    public static final class Type2StockReply extends Reply<HType2StockRsp> {
        public Type2StockReply(int ret, HType2StockRsp response) {
            super(ret, response);
        }
    }

    public static final class Block2StockReply extends Reply<HBlock2StockRsp> {
        public Block2StockReply(int ret, HBlock2StockRsp response) {
            super(ret, response);
        }
    }

    public static final class Stock2BlockReply extends Reply<HStock2BlockRsp> {
        public Stock2BlockReply(int ret, HStock2BlockRsp response) {
            super(ret, response);
        }
    }

    public static final class StockHqReply extends Reply<HStockHqRsp> {
        public StockHqReply(int ret, HStockHqRsp response) {
            super(ret, response);
        }
    }

    public static final class TickDataReply extends Reply<HTickDataRsp> {
        public TickDataReply(int ret, HTickDataRsp response) {
            super(ret, response);
        }
    }

    public static final class TransDataReply extends Reply<HTransDataRsp> {
        public TransDataReply(int ret, HTransDataRsp response) {
            super(ret, response);
        }
    }

    public static final class RTMinDataReply extends Reply<HRTMinDataRsp> {
        public RTMinDataReply(int ret, HRTMinDataRsp response) {
            super(ret, response);
        }
    }

    public static final class HisMinBatchReply extends Reply<HHisMinBatchRsp> {
        public HisMinBatchReply(int ret, HHisMinBatchRsp response) {
            super(ret, response);
        }
    }

    public static final class HisMinuteReply extends Reply<HHisMinuteRsp> {
        public HisMinuteReply(int ret, HHisMinuteRsp response) {
            super(ret, response);
        }
    }

    public static final class KLineDataReply extends Reply<HKLineDataRsp> {
        public KLineDataReply(int ret, HKLineDataRsp response) {
            super(ret, response);
        }
    }

    public static final class MFlowRankReply extends Reply<HMFlowRankRsp> {
        public MFlowRankReply(int ret, HMFlowRankRsp response) {
            super(ret, response);
        }
    }

    public static final class OrderQueueReply extends Reply<HOrderQueueRsp> {
        public OrderQueueReply(int ret, HOrderQueueRsp response) {
            super(ret, response);
        }
    }

    public static final class PriceOrderReply extends Reply<HPriceOrderRsp> {
        public PriceOrderReply(int ret, HPriceOrderRsp response) {
            super(ret, response);
        }
    }

    public static final class SZFYComReply extends Reply<HSZFYComRsp> {
        public SZFYComReply(int ret, HSZFYComRsp response) {
            super(ret, response);
        }
    }

    public static final class StockDDZReply extends Reply<HStockDDZRsp> {
        public StockDDZReply(int ret, HStockDDZRsp response) {
            super(ret, response);
        }
    }

    public static final class BrokerQueueReply extends Reply<HBrokerQueueRsp> {
        public BrokerQueueReply(int ret, HBrokerQueueRsp response) {
            super(ret, response);
        }
    }

    public static final class StockAHListReply extends Reply<HStockAHListRsp> {
        public StockAHListReply(int ret, HStockAHListRsp response) {
            super(ret, response);
        }
    }

    public static final class StockAHReply extends Reply<HStockAHRsp> {
        public StockAHReply(int ret, HStockAHRsp response) {
            super(ret, response);
        }
    }

    /**
     * The Response subclasses follow the same constructor rule, because newReply builds them
     * through intervalCall and tradePeriodCall.
     */
    public static final class IntervalResponse extends Response<HIntervalRsp> {
        public IntervalResponse(int retCode, HIntervalRsp data) {
            super(retCode, data);
        }
    }

    public static final class TradePeriodResponse extends Response<HTradePeriodRsp> {
        public TradePeriodResponse(int retCode, HTradePeriodRsp data) {
            super(retCode, data);
        }
    }
}
