package com.velrodor.taf.b;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;
import com.velrodor.taf.wup.b;

/**
 * WUP请求; 子类以a(b)写入请求, 以c(b)解析返回
 */
public abstract class c<T> extends NetworkRequest<T> {
    public c(Context context, String servantName, String funcName) {
        super(context, servantName, funcName);
    }

    public abstract void a(b request);

    public abstract Object c(b response);

    @Override
    protected UniPacket newPacket() {
        return new b();
    }

    @Override
    public void writeRequest(UniPacket packet) {
        a((b) packet);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseResponse(UniPacket packet) {
        return (T) c((b) packet);
    }
}
