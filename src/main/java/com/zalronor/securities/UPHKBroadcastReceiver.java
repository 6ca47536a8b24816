/*
 * Listens for the login-state broadcast and forwards the state code to every LoginStateNotifier
 * listener. It then binds or clears the push user ID based on that code and the user SDK's stored
 * login result. Intents with any other action, or without a KEY_LOGIN_STATE extra, are ignored.
 */
package com.zalronor.securities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.common.LoginStateNotifier;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.velrodor.taf.push.PushManager;

/**
 * 交易SDK广播消息监听。
 */
public class UPHKBroadcastReceiver extends BroadcastReceiver {
    private UserManager userSdk;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("BEINIU.ACTION_LOGIN_STATE_CHANGE", intent.getAction()) && intent.hasExtra("KEY_LOGIN_STATE")) {
            int state = intent.getIntExtra("KEY_LOGIN_STATE", 1);
            TradeLog.debug("UPHKBroadcastReceiver", "onReceive - state:" + state);
            LoginStateNotifier.getInstance().notifyLoginStateChanged(state);
            handleLoginState(context, state);
        }
    }

    public void handleLoginState(Context context, int state) {
        // Created lazily, once per receiver instance.
        if (userSdk == null) {
            userSdk = new UserManager(context);
        }
        UserInfo loginResult = userSdk.getLoginResult();
        // States 2, 32 and 256, or a missing login result, clear the push uid. State 1 with a
        // result sets it to that user's ID. Any other state leaves it unchanged.
        if (loginResult == null || state == 2 || state == 32
                || state == 256) {
            PushManager.setUid(context, null);
        } else if (state == 1) {
            PushManager.setUid(context, loginResult.userId);
        }
    }
}
