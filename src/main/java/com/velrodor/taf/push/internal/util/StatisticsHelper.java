/*
 * Records push UI clicks under the "tafpush" business id through one statistics instance created
 * on first use.
 */
package com.velrodor.taf.push.internal.util;

import android.content.Context;

import com.velrodor.taf.statistics.TAFStatistics;

/**
 * 日志统计帮助类
 */
public final class StatisticsHelper {
    private static TAFStatistics statistics;

    private static TAFStatistics getStatistics(Context context) {
        // Built once and reused afterwards, keeping the app context of whichever context came
        // first.
        if (statistics == null) {
            statistics = new TAFStatistics(context, "tafpush");
        }
        return statistics;
    }

    public static void recordUiClick(Context context, String key) {
        try {
            // Any Throwable, including the constructor's argument checks, is swallowed so
            // recording cannot crash the caller.
            getStatistics(context).uiClick(key);
        } catch (Throwable t) {
            // 防止崩溃
        }
    }
}
