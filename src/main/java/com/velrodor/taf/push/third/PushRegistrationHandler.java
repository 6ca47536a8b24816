/*
 * Passes a third-party push token on by putting the channel type under EXTRA_TYPE and the token
 * under EXTRA_DATA of an action intent, then handing that intent to PushManager.post.
 */
package com.velrodor.taf.push.third;

import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.push.PushManager;

/**
 * 第三方推送注册成功后, 把token交给上报服务
 */
public final class PushRegistrationHandler {
    private PushRegistrationHandler() {
    }

    /**
     * @param type  第三方推送渠道
     * @param token 第三方推送token
     */
    public static void updateToken(Context context, int type, String token) {
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_REPORT_THIRD_PUSH_TOKEN");
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_DATA", token);
        PushManager.post(intent);
    }
}
