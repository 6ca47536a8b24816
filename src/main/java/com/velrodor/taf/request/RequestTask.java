/*
 * Binds NetworkRequest to WupPacket. newPacket supplies a WupPacket, and writeRequest and
 * parseResponse cast the packet they receive and forward it to the subclass's buildRequest and
 * createResult.
 */
package com.velrodor.taf.request;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;
import com.velrodor.taf.wup.WupPacket;

/**
 * WUP请求; 子类以buildRequest/createResult写入请求和解析返回
 */
public abstract class RequestTask<T> extends NetworkRequest<T> {
    public RequestTask(Context context, String servantName, String funcName) {
        super(context, servantName, funcName);
    }

    public abstract void buildRequest(WupPacket request);

    public abstract Object createResult(WupPacket response);

    @Override
    protected UniPacket newPacket() {
        return new WupPacket();
    }

    @Override
    public void writeRequest(UniPacket packet) {
        // The cast holds for packets made by newPacket; any other UniPacket subclass throws
        // ClassCastException.
        buildRequest((WupPacket) packet);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseResponse(UniPacket packet) {
        return (T) createResult((WupPacket) packet);
    }
}
