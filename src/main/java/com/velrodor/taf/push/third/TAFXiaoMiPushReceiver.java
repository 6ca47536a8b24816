/*
 * Bridges Xiaomi push callbacks into the app. A tapped notification's content string goes to
 * PushMessageHandler, and a successful register command hands its token to PushRegistrationHandler
 * under the Xiaomi channel type.
 */
package com.velrodor.taf.push.third;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.protocol.Push.ChannelType;
import com.velrodor.taf.push.PushMessageHandler;
import com.velrodor.taf.util.TAFLog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米PUSH消息接收处理类
 */
public class TAFXiaoMiPushReceiver extends PushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        TAFLog.debug("TAF_PUSH", "TAFXiaoMiPushReceiver onNotificationMessageClicked: %s", miPushMessage);
        // A null message or empty content is dropped, so the handler never sees an empty payload.
        if (miPushMessage != null && !TextUtils.isEmpty(miPushMessage.getContent())) {
            PushMessageHandler.onNotificationClicked(context, miPushMessage.getContent());
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        TAFLog.debug("TAF_PUSH", "TAFXiaoMiPushReceiver onReceiveRegisterResult: %s", miPushCommandMessage);
        String command = miPushCommandMessage.getCommand();
        // Any other command reaching this callback is ignored.
        if ("register".equals(command)) {
            List<String> arguments = miPushCommandMessage.getCommandArguments();
            // The token is the first command argument; a null or empty argument list yields null,
            // which the check below then rejects.
            String token = arguments != null && arguments.size() > 0 ? arguments.get(0) : null;
            // 注册成功并且token不为空时，更新token
            if (miPushCommandMessage.getResultCode() == 0L && !TextUtils.isEmpty(token)) {
                PushRegistrationHandler.updateToken(context, ChannelType._ECT_XIAOMI, token);
            }
        }
    }

}
