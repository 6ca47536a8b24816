/*
 * Abstract service base that receives legacy push content through three callbacks: a list of extra
 * key/data items, a batch of messages, or a single message. Bind requests are refused. A static
 * helper turns a third-party notification click into an intent that carries the raw data string,
 * and passes that intent to PushManager.post.
 */
package com.velrodor.taf.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.velrodor.taf.push.model.PushExtra;
import com.velrodor.taf.push.model.PushMessage;

import java.util.List;

/**
 * 旧版推送处理服务的基类; 第三方推送的通知点击经由onNotificationClicked交给推送服务解析
 */
public abstract class PushMessageHandler extends Service {

    /**
     * Returning null refuses every bind request.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public Context getContext() {
        return this;
    }

    public abstract void handleExtraMessages(List<PushExtra> extras);

    public abstract void handleNotifications(List<PushMessage> messageList);

    public abstract void handleSingleNotification(PushMessage message);

    /**
     * 第三方推送通知被点击
     *
     * @param data 通知携带的推送数据(十六进制字符串)
     */
    public static void onNotificationClicked(Context context, String data) {
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_THIRD_PUSH_MSG_CLICKED");
        intent.putExtra("EXTRA_DATA", data);
        PushManager.post(intent);
    }
}
