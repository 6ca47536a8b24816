/*
 * Reports a click on a push message by passing the context and message id to
 * PushReporter.reportClick.
 */
package com.velrodor.taf.push;

import android.content.Context;

/**
 * 上报推送消息的点击; 同PushReporter
 */
public final class PushHelper {
    private PushHelper() {
    }

    public static void reportClick(Context context, long time, int msgId) {
        PushReporter.reportClick(context, msgId);
    }
}
