/*
 * Started service that handles three click actions: a notification click, an in-app message click
 * and a floating-window click, each carrying its message or URL as an extra. A notification click
 * opens the message URL and then does click handling. A message click does only the click
 * handling. A floating-window click only opens its URL. Click handling reports message-type-1
 * clicks with a positive numeric id to PushHelper and, when asked, marks the message's category as
 * read. Each start stops itself by its own start id once its work is done.
 */
package com.zalronor.securities.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import lib.stock.service.message.MessageApi;

import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.user.account.AccountPresenter;
import com.zalronor.securities.user.account.model.AccountInfo;
import com.velrodor.taf.push.PushHelper;

/**
 * 消息推送处理Service
 *
 */

public class PushNotificationService extends Service {
    /**
     * 处理通知点击
     *
     * @param context Context
     * @param msg     消息
     */
    static void handleNotificationClick(Context context, NotificationMessage msg) {
        if (null == msg) {
            return;
        }
        // Only messages with a URL open a page, but click reporting below runs either way.
        if (!TextUtils.isEmpty(msg.url)) {// 打开消息对应的页面
            launchMainOrUrl(context, msg.url);
        }
        handleMessageClick(context, msg);
    }

    /**
     * 打开APP或者打开APP中的URL
     *
     * @param context Context
     * @param url     URL
     */
    static void launchMainOrUrl(Context context, String url) {
        // If the main activity does not handle the URL, the app's launch intent is started
        // instead, so the app is at least brought up.
        if (!UPHKMainActivity.handleUrl(context, url)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(launchIntent);
        }
    }

    /**
     * 处理消息点击
     *
     * @param context Context
     * @param msg     消息
     */
    static void handleMessageClick(Context context, NotificationMessage msg) {
        if (null == msg) {
            return;
        }
        AccountInfo accountInfo = new AccountPresenter(context).getAccountInfo();
        // With no account, an empty app id is passed to the mark-read calls.
        String appId = accountInfo != null ? accountInfo.accountId : "";
        try {
            if (msg.messageType == 1) {
                // A missing or non-numeric id throws here. The exception is caught and printed,
                // and marking as read below still runs because it sits outside the try.
                int messageId = Integer.parseInt(msg.messageId);
                if (messageId > 0) {
                    PushHelper.reportClick(context, 0L, messageId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msg.needMarkRead) {
            // Type 10000 uses the system mark-read call, and every other type uses the per-type
            // one.
            if (msg.typeId == 10000) {
                MessageApi.markSystemRead(context, appId, msg.typeId, msg.typeKey);
            } else {
                MessageApi.markTypeRead(context, appId, msg.typeId, msg.typeKey);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does no work, and the start is still stopped below.
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals("com.velrodor.notification.android.ACTION_NOTIFICATION_CLICK", action)) {// 通知点击
                if (intent.hasExtra("data")) {
                    final NotificationMessage msg = intent.getParcelableExtra("data");
                    handleNotificationClick(this, msg);
                }
            } else if (TextUtils.equals("com.velrodor.notification.android.ACTION_MSG_CLICK", action)) {// 消息点击
                if (intent.hasExtra("data")) {
                    final NotificationMessage msg = intent.getParcelableExtra("data");
                    handleMessageClick(this, msg);
                }
            } else if (TextUtils.equals("com.velrodor.advisor.android.FLOAT_WINDOW_CLICK", action)) {// 浮窗点击
                if (intent.hasExtra("url")) {
                    final String url = intent.getStringExtra("url");
                    launchMainOrUrl(this, url);
                }
            }
        }
        // stopSelf with this start id stops the service only if no newer start has arrived in the
        // meantime.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }
}
