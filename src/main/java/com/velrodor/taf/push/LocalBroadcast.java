/*
 * Delivers an intent inside the app by starting the matching push services through PushDispatcher,
 * not by sending a system broadcast.
 */
package com.velrodor.taf.push;

import android.content.Context;
import android.content.Intent;

/**
 * 应用内广播: 交给应用自己的推送服务
 */
public final class LocalBroadcast {
    private LocalBroadcast() {
    }

    public static void sendBroadcast(Context context, Intent intent) {
        PushDispatcher.dispatch(context, intent);
    }
}
