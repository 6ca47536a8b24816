/*
 * Reports a push message click by putting the message ID, wrapped in a one-element int array,
 * under EXTRA_DATA and handing the intent to PushManager.post.
 */
package com.velrodor.taf.push;

import android.content.Context;
import android.content.Intent;

/**
 * 上报推送消息的点击
 */
public final class PushReporter {
    private PushReporter() {
    }

    public static void reportClick(Context context, int msgId) {
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_REPORT_PUSH_MSG");
        intent.putExtra("EXTRA_DATA", new int[]{msgId});
        PushManager.post(intent);
    }
}
