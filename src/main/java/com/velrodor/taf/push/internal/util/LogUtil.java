/*
 * Thin wrappers over android.util.Log at debug, info and error levels, passing tag and message
 * unchanged.
 */
package com.velrodor.taf.push.internal.util;

import android.util.Log;

/**
 * 日志记录工具类
 */
public final class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
