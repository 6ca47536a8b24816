/*
 * Turns push-library callbacks into app actions. Extras keyed "user_optional_stock" schedule a
 * debounced refresh of the optional stock registry on the main thread, and "app_upload_log" extras
 * pass their text to the log uploader. A batch of notifications is converted one by one into inbox
 * items and, in the same pass, narrowed to a single preferred message that is sent along as the
 * notification to show. A single notification is converted and handed straight to the click
 * handling. The handler, last refresh time and refresh task are static, so every instance shares
 * the same debounce state.
 */
package com.zalronor.securities.notification;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalronor.securities.UPHKApplication;
import com.zalronor.securities.user.sdk.optional.OptionalStockRegistry;
import com.velrodor.taf.push.PushMessageHandler;
import com.velrodor.taf.push.model.PushExtra;
import com.velrodor.taf.push.model.PushMessage;
import com.velrodor.taf.util.TAFLog;

import messaging.service.data.inbox.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

public class PushService extends PushMessageHandler {
    /**
     * Created lazily on the main looper the first time a stock refresh is needed, so the refresh
     * always runs on the UI thread.
     */
    private static Handler handler;
    /**
     * Starts at 0, so the first refresh after launch is never delayed.
     */
    private static long lastRefreshTime;

    @Override
    public void handleExtraMessages(List<PushExtra> extras) {
        if (extras != null && !extras.isEmpty()) {
            for (PushExtra extra : extras) {
                if (TextUtils.equals(extra.key, "user_optional_stock")) {
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    // Refresh at once, or after 3 s when the last refresh was within 30 s
                    long time = System.currentTimeMillis();
                    // Example: last refresh at 100000 ms and now 110000 ms gives a gap of 10000,
                    // not over 30000, so the delay is 3000; a gap of exactly 30000 is also
                    // delayed.
                    long interval = time - lastRefreshTime > 30000 ? 0 : 3000;
                    // Updated even when the refresh is delayed, so pushes arriving every 10 s keep
                    // every refresh on the 3 s delay.
                    lastRefreshTime = time;
                    // Cancelling the pending task first collapses a burst of pushes into one
                    // refresh, timed from the latest push.
                    handler.removeCallbacks(refreshTask);
                    handler.postDelayed(refreshTask, interval);
                } else if (TextUtils.equals(extra.key, "app_upload_log")) {
                    // Decoded with the platform default charset; an empty payload is skipped
                    // below.
                    String command = new String(extra.data);
                    if (!TextUtils.isEmpty(command)) {
                        TAFLog.uploadLog(command);
                    }
                }
            }
        }
    }

    /**
     * One shared instance, so removeCallbacks above matches the task posted earlier.
     */
    private static Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            OptionalStockRegistry.refresh(UPHKApplication.getAppContext(), false);
        }
    };

    @Override
    public void handleNotifications(List<PushMessage> messageList) {
        if (messageList != null && !messageList.isEmpty()) {
            PushMessage lastPriority = null;
            List<MessageItem> list = new ArrayList<>();
            // Every message goes into the inbox list; only the preferred one also becomes the
            // notification.
            for (PushMessage last : messageList) {
                lastPriority = choosePriorityPush(lastPriority, last);
                list.add(toUpdateMessage(last));
            }
            NotificationMessage lastNotification = null;
            // Stays null when every message has priority 1, and the sender then gets no
            // notification.
            if (lastPriority != null) {
                lastNotification = toNotificationInfo(lastPriority);
            }
            PushMessageSender.send(getContext(), list, lastNotification);
        }
    }

    @Override
    public void handleSingleNotification(PushMessage message) {
        if (message == null) {
            return;
        }
        NotificationMessage notification = toNotificationInfo(message);
        PushNotificationService.handleNotificationClick(getContext(), notification);
    }

    /**
     * Priority 1 is never chosen, priority 2 beats any other, and among equals the later time
     * wins. Example: current priority 2 at time 500, next priority 3 at 900 keeps the current;
     * next priority 2 at 300 also keeps it; at 500 or 0 the next one replaces it.
     */
    private PushMessage choosePriorityPush(PushMessage lastPriority, PushMessage message) {
        if (message.priority == 1) {
            return lastPriority;
        }
        if (lastPriority == null) {
            return message;
        }
        if (lastPriority.priority == 2 && message.priority != 2) {
            return lastPriority;
        }
        if (lastPriority.priority != 2 && message.priority == 2) {
            return message;
        }
        if (message.time != 0 && message.time < lastPriority.time) {
            return lastPriority;
        }
        return message;
    }

    private static MessageItem toUpdateMessage(PushMessage message) {
        MessageItem updateMessage = new MessageItem();
        updateMessage.type = 1;
        updateMessage.msgId = message.msgId;
        updateMessage.category = message.category;
        updateMessage.subCategory = message.subCategory;
        updateMessage.title = message.title;
        updateMessage.content = message.content;
        updateMessage.extra = message.extra;

        updateMessage.jumpUrl = message.jumpUrl;
        updateMessage.sound = message.sound;
        updateMessage.time = message.time;
        updateMessage.channel = message.channel;
        return updateMessage;
    }

    /**
     * The numeric id is stored as a string, and showNotification is set on every converted
     * message.
     */
    private static NotificationMessage toNotificationInfo(PushMessage message) {
        NotificationMessage notification = new NotificationMessage();
        notification.type = 1;
        notification.msgId = String.valueOf(message.msgId);
        notification.title = message.title;
        notification.content = message.content;
        notification.category = message.category;
        notification.subCategory = message.subCategory;
        notification.extra = message.extra;
        notification.url = message.jumpUrl;
        notification.showNotification = true;
        notification.timestamp = message.time;
        notification.priority = message.priority;
        notification.badge = message.badge;
        return notification;
    }
}
