/*
 * Binds NetworkRequest to WupPacket: newPacket supplies a WupPacket, and writeRequest and
 * parseResponse cast the packet and forward it to buildRequest and handleResponse.
 */
package com.velrodor.taf.request;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;
import com.velrodor.taf.wup.WupPacket;

/**
 * WUP请求; 子类以buildRequest/handleResponse写入请求和解析返回
 */
public abstract class WupRequest<T> extends NetworkRequest<T> {
    public WupRequest(Context context, String servantName, String funcName) {
        super(context, servantName, funcName);
    }

    public abstract void buildRequest(WupPacket request);

    public abstract Object handleResponse(WupPacket response);

    @Override
    protected UniPacket newPacket() {
        return new WupPacket();
    }

    @Override
    public void writeRequest(UniPacket packet) {
        buildRequest((WupPacket) packet);
    }

    /**
     * handleResponse returns Object, and the cast to T is unchecked, so a result of the wrong
     * class fails only where the caller uses it as T.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T parseResponse(UniPacket packet) {
        return (T) handleResponse((WupPacket) packet);
    }
}
