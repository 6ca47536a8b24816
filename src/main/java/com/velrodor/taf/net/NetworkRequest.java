/*
 * Subclass under this package name that adds nothing of its own; it passes the context, servant
 * and function names straight to the base WUP request.
 */
package com.velrodor.taf.net;

import android.content.Context;

/**
 * WUP请求; 与com.velrodor.taf.network.NetworkRequest相同, 以此名供行情请求使用
 */
public abstract class NetworkRequest<T> extends com.velrodor.taf.network.NetworkRequest<T> {
    public NetworkRequest(Context context, String servantName, String funcName) {
        super(context, servantName, funcName);
    }
}
