/*
 * Static helpers forward a tag and message to android.util.Log at debug, info, warn or error
 * level; d is the same as debug, and no method reads the Context argument.
 */
package com.velrodor.base.log;

import android.content.Context;
import android.util.Log;

/**
 * 日志输出（android.util.Log）
 */
public final class Logger {

    private Logger() {
    }

    public static void d(Context context, String tag, String msg) {
        debug(context, tag, msg);
    }

    public static void debug(Context context, String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log never receives null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(Context context, String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(Context context, String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(Context context, String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void exception(Context context, String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
