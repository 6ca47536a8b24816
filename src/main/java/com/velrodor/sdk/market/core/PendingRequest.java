/*
 * Holds one built request: the NetworkRequest to send, its reqType, the struct it carries, the
 * RequestParams and the caller's ResultCallback, plus a mutable id and tag. Each construction
 * draws a new id from one class-wide counter, and callers may later overwrite that id.
 */
package com.velrodor.sdk.market.core;

import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.taf.net.NetworkRequest;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求封装类
 *
 */
public final class PendingRequest {

    /**
     * Shared by all instances and incremented atomically, so concurrent constructions get distinct
     * ids; the first request gets 1.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);

    public final NetworkRequest call;
    public final int reqType;
    public final JceStruct jceRequest;
    public final RequestParams params;
    public final ResultCallback listener;
    public int id;
    public Object tag;

    /**
     * 请求构造函数
     * @param call 网络请求
     */
    public PendingRequest(NetworkRequest call) {
        // Wraps a bare call with reqType 0 and no params, so hasParams and isPushRequest both
        // return false for it.
        this(0, call, null, null, null);
    }

    /**
     * 请求构造函数
     * @param reqType 请求类型
     * @param call 网络请求
     * @param jceRequest 请求
     * @param params 参数
     * @param listener 回调
     */
    public PendingRequest(int reqType, NetworkRequest call, JceStruct jceRequest, RequestParams params, ResultCallback listener) {
        this.reqType = reqType;
        this.call = call;
        this.jceRequest = jceRequest;
        this.params = params;
        this.listener = listener;
        this.id = sequence.incrementAndGet();
    }

    /**
     * 参数是否带缓存键
     * @return true：带
     */
    boolean hasParams() {
        // True only when params exist and carry a cache key, the same key createHqProxy uses as
        // the servant name.
        return params != null && params.hasCacheKey();
    }

    /**
     * 判断是否是Push消息
     * @return true：是
     */
    public boolean isPushRequest() {
        return params != null && params.autoRefresh() == 1;
    }

    /**
     * 获取请求描述
     * @return 请求描述
     */
    @Override
    public String toString() {
        // For example, a push quote request for two stocks reads as the call's class name, then "
        // with Push flag", then a setCode and code pair for each entry.
        StringBuilder sb = new StringBuilder();
        sb.append(call.getClass().getSimpleName());
        if(reqType == 13) {
            sb.append(" for MoneyFlow");
        }
        if(params != null) {
            if(params.autoRefresh() == 1) {
                sb.append(" with Push flag");
            } else if(params.autoRefresh() == 2) {
                sb.append(" with CancelPush flag");
            }
            for (int i = 0, size = params.size(); i < size; i++) {
                sb.append(", setCode=").append(params.idAt(i));
                sb.append("->code=").append(params.nameAt(i));
            }
        }
        return sb.toString();
    }
}
