/*
 * Base class for the app's push service. It is a started service that checks the action of each
 * start intent. For push messages it splits the parcelable list by type and hands each group to
 * its own abstract callback, and a notification click goes to a separate callback. Subclasses
 * implement the four callbacks; binding is not supported.
 */
package com.velrodor.taf.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;

import com.velrodor.taf.push.message.PushCmd;
import com.velrodor.taf.push.message.PushMessage;
import com.velrodor.taf.push.message.PushNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用接收推送的服务基类: 收到的消息按类型分发给子类
 */
public abstract class BasePushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only reached through start
        // intents such as those PushDispatcher sends.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, so it is checked before the
        // action is read; unknown actions fall through and are ignored.
        if (intent != null) {
            String action = intent.getAction();
            if ("com.velrodor.taf.push.android.ACTION_PUSH_MSG".equals(action)) {
                dispatchMessages(intent.<Parcelable>getParcelableArrayListExtra("EXTRA_DATA"));
            } else if ("com.velrodor.taf.push.android.ACTION_NOTIFICATION_CLICK".equals(action)) {
                PushNotification notification = intent.getParcelableExtra("EXTRA_DATA");
                onNotificationClicked(notification);
            }
        }
        // START_NOT_STICKY tells the system not to recreate the service after it is killed unless
        // new intents are pending.
        return START_NOT_STICKY;
    }

    private void dispatchMessages(List<Parcelable> list) {
        // A null or empty list returns before any callback fires.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<PushNotification> notifications = new ArrayList<>();
        List<PushCmd> cmds = new ArrayList<>();
        List<PushMessage> messages = new ArrayList<>();
        // Each item goes to the first type it matches, in the order notification, command,
        // message, and items of none of these types are dropped. For a list of notification,
        // message, notification, onReceiveNotifyMsg gets two items, onReceiveMsg gets one, and
        // onReceiveCmdMsg is not called.
        for (Parcelable item : list) {
            if (item instanceof PushNotification) {
                notifications.add((PushNotification) item);
            } else if (item instanceof PushCmd) {
                cmds.add((PushCmd) item);
            } else if (item instanceof PushMessage) {
                messages.add((PushMessage) item);
            }
        }
        // Callbacks run in this fixed order, and each only for a non-empty group.
        if (!notifications.isEmpty()) {
            onReceiveNotifyMsg(notifications);
        }
        if (!cmds.isEmpty()) {
            onReceiveCmdMsg(cmds);
        }
        if (!messages.isEmpty()) {
            onReceiveMsg(messages);
        }
    }

    /** 其他消息(如对话框消息) */
    public abstract void onReceiveMsg(List<PushMessage> list);

    /** 指令消息 */
    public abstract void onReceiveCmdMsg(List<PushCmd> list);

    /** 通知栏消息 */
    public abstract void onReceiveNotifyMsg(List<PushNotification> list);

    /** 第三方推送通知被点击 */
    public abstract void onNotificationClicked(PushNotification notification);
}
