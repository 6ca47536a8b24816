/*
 * Writes errors to the system log under one tag: report logs throwables and messages at error
 * level, and log writes plain messages at warning level.
 */
package com.velrodor.taf.util;

import android.util.Log;

/**
 * 错误上报: 记入系统日志
 */
public final class ErrorReporter {
    private static final String TAG = "TAFError";

    private ErrorReporter() {
    }

    public static void report(Throwable e) {
        Log.e(TAG, "report", e);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
