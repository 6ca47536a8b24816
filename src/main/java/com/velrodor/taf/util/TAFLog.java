/*
 * Static logging helpers that format with String.format and write debug or info lines under a tag
 * the caller chooses; uploadLog only records the received command at info level.
 */
package com.velrodor.taf.util;

import android.util.Log;

/**
 * TAF日志
 */
public final class TAFLog {
    private TAFLog() {
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void log(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    /**
     * 推送下发的日志上传指令
     */
    public static void uploadLog(String command) {
        Log.i("TAFLog", "upload log: " + command);
    }
}
