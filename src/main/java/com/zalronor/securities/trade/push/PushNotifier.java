/*
 * Turns incoming push messages into a system notification for the top message the caller has
 * chosen. onPush walks the message list into PushItem objects. Then, when a top message is present
 * and flagged show, it converts that message with toPushMessage and hands it to showNotification.
 * showNotification wraps the payload in a PendingIntent aimed at a service in the app's own
 * package, and buildNotification posts it under the message id, so a later message with the same
 * id replaces the earlier notification. isAppRunning and isTopActivityOwn ask ActivityManager
 * about process and foreground state.
 */
package com.zalronor.securities.trade.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.zalronor.securities.trade.TradeResources.DrawableRes;
import com.zalronor.securities.trade.push.PushModel.Message;
import com.zalronor.securities.trade.push.PushModel.PushListener;

import java.util.ArrayList;
import java.util.List;

public class PushNotifier implements PushListener {

    @Override
    public void onPush(Context context, List<Message> messages, Message topMsg) {
        // Nothing is posted for a null or empty list, even when topMsg is set.
        if (messages != null && !messages.isEmpty()) {
            List<PushItem> noticeList = new ArrayList<>();
            for (Message message : messages) {
                // Messages of type 2 get no PushItem; every other message is copied field by field
                // with action 1.
                if (message.type == 2) continue;
                PushItem item = new PushItem();
                item.action = 1;
                item.msgId = message.msgId;
                item.title = message.title;
                item.content = message.content;
                item.name = message.name;
                item.type = message.type;
                item.subType = message.subType;
                item.url = message.url;
                item.icon = message.icon;
                item.category = message.category;
                item.startTime = message.startTime;
                item.show = message.show;
                noticeList.add(item);
            }
            // Only a top message flagged show reaches showNotification.
            if (topMsg != null && topMsg.show) {
                showNotification(context, toPushMessage(topMsg));
            }
        }
    }

    /**
     * Forces action to 1 and show to true whatever the source holds, and keeps the id twice: as a
     * decimal string in id and as the int msgId. For example, msgId 42 gives id "42", which
     * openWebPage later parses back to report the click.
     */
    public static PushPayload toPushMessage(Message message) {
        PushPayload pushMessage = new PushPayload();
        pushMessage.action = 1;
        pushMessage.id = String.valueOf(message.msgId);
        pushMessage.type = message.type;
        pushMessage.subType = message.subType;
        pushMessage.title = message.title;
        pushMessage.content = message.content;
        pushMessage.url = message.url;
        pushMessage.show = true;
        pushMessage.msgId = message.msgId;
        return pushMessage;
    }

    /**
     * Payloads built by toPushMessage carry show = true, so for them the process and foreground
     * checks to the right of || are not consulted.
     */
    private void showNotification(Context context, PushPayload message) {
        if (message.show || (isAppRunning(context) && !isTopActivityOwn(context))) {
            // The action string and the "data" extra match what
            // UPHKPushMessageService.onStartCommand reads on a tap; setPackage keeps the intent
            // inside this app.
            Intent i = new Intent("com.beiniu.message.android.ACTION_NOTIFY_CLICK");
            i.setPackage(context.getPackageName());
            i.putExtra("data", message);
            // Using msgId as the request code gives each message its own PendingIntent.
            // FLAG_UPDATE_CURRENT lets a repeat of the same id refresh the extras rather than keep
            // the old ones.
            PendingIntent intent = PendingIntent.getService(context, message.msgId, i, PendingIntent.FLAG_UPDATE_CURRENT);
            buildNotification(context, message.content, message.title, message.content, intent, message.msgId);
        }
    }

    /**
     * Builds a notification that dismisses itself on tap and uses default sound, vibration and
     * lights; the ticker reuses the content text.
     */
    private void buildNotification(Context context, String ticker, String title, String content, PendingIntent intent, int notifyId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);
        // From Lollipop on, a dedicated drawable is the small icon and the app icon becomes the
        // large bitmap; on older releases the app icon itself is the small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(DrawableRes.message_icon_notification_small);
            Bitmap icon = null;
            try {
                // A decode failure is swallowed and only leaves the large icon unset.
                icon = BitmapFactory.decodeResource(context.getResources(), getAppIcon(context));
            } catch (Exception e) {
            }
            if (icon != null) {
                builder.setLargeIcon(icon);
            }
        } else {
            builder.setSmallIcon(getAppIcon(context));
        }
        Notification notification;
        // build() exists from Jelly Bean; older releases fall back to the deprecated
        // getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // notifyId is the message id, so posting the same id again replaces the notification
        // already shown.
        NotificationManagerCompat.from(context).notify(notifyId, notification);
    }

    private int getAppIcon(Context context) {
        return context.getApplicationInfo().icon;
    }

    /**
     * Returns false whenever the context, the service, the task list or its top activity is
     * missing; otherwise compares the top task's package with this app's package.
     */
    private boolean isTopActivityOwn(Context context) {
        boolean isTopOwn = false;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> infos = am.getRunningTasks(1);
                if (infos != null && !infos.isEmpty()) {
                    ActivityManager.RunningTaskInfo top = infos.get(0);
                    if (top.topActivity != null) {
                        String pkgName = top.topActivity.getPackageName();
                        isTopOwn = !TextUtils.isEmpty(pkgName) && pkgName.equals(context.getPackageName());
                    }
                }
            }
        }
        return isTopOwn;
    }

    /**
     * Compares process names exactly with the package name, so only a process named like the
     * package counts; a process named "pkg:remote" does not match "pkg".
     */
    private boolean isAppRunning(Context context) {
        boolean isRunning = false;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
                if (apps != null && !apps.isEmpty()) {
                    for (int i = 0; i < apps.size(); i++) {
                        if (context.getPackageName().equals(apps.get(i).processName)) {
                            isRunning = true;
                            break;
                        }
                    }
                }
            }
        }
        return isRunning;
    }

}
