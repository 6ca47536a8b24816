/*
 * Reports whether the active network is connected by delegating to
 * ContextHelper.isNetworkAvailable.
 */
package com.velrodor.taf.util;

import android.content.Context;

/**
 * 网络连接状态
 */
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    public static boolean isConnected(Context context) {
        return ContextHelper.isNetworkAvailable(context);
    }
}
