/*
 * Stand-in for the QQ open SDK (com.tencent.connect.UnionInfo), which no registry serves. The QQ
 * union-id service can't be reached here, so the listener completes without a union id (null).
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UnionInfo {

    public UnionInfo(Context context, QQToken token) {
    }

    public void getUnionId(IUiListener listener) {
        listener.onComplete(null);
    }
}
