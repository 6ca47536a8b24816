/*
 * Singleton that formats messages with String.format and writes them at debug level under a fixed
 * tag; every getInstance call returns the same instance.
 */
package com.velrodor.taf.util;

import android.content.Context;
import android.util.Log;

/**
 * TAF登录服务日志
 */
public final class TafLogger {
    private static final TafLogger sInstance = new TafLogger();

    private TafLogger() {
    }

    public static TafLogger getInstance(Context context) {
        return sInstance;
    }

    public void log(String format, Object... args) {
        Log.d("TAFLogin", String.format(format, args));
    }
}
