/*
 * Stand-in for the QQ open SDK (com.tencent.connect.UserInfo), which no registry serves. The QQ
 * profile service can't be reached here, so the listener completes without a profile (null).
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onComplete(null);
    }
}
