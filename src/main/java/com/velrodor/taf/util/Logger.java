/*
 * Process-wide singleton that formats messages with String.format and writes them to the system
 * log under a fixed tag; getInstance returns the same instance for every context.
 */
package com.velrodor.taf.util;

import android.content.Context;
import android.util.Log;

/**
 * TAF日志
 */
public final class Logger {
    private static final String TAG = "TAF";
    private static final Logger sInstance = new Logger();

    private Logger() {
    }

    public static Logger getInstance(Context context) {
        return sInstance;
    }

    public void info(String format, Object... args) {
        // String.format throws on a malformed format, so text that may contain % belongs in args
        // rather than in format.
        Log.i(TAG, String.format(format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }

    public void error(Throwable e, String format, Object... args) {
        Log.e(TAG, String.format(format, args), e);
    }
}
