/*
 * Thin abstract subclass that only passes the context, servant name and function name to the
 * NetworkRequest constructor and adds no behavior.
 */
package com.velrodor.taf.request;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;

/**
 * WUP请求; 与NetworkRequest相同, 子类实现writeRequest(UniPacket)和parseResponse(UniPacket)
 */
public abstract class TafRequest<T> extends NetworkRequest<T> {
    public TafRequest(Context context, String servantName, String funcName) {
        super(context, servantName, funcName);
    }
}
