/*
 * Receives push traffic from the base push service and routes it. Notify messages become Message
 * objects and go to each listener, command messages are only logged, and notification taps open a
 * web page and report the click. onReceiveNotifyMsg builds a Message from each notification,
 * including fields parsed from its JSON ext string. It picks the shown message with the latest
 * start time as the top one and passes the whole list plus that message to every listener. Taps
 * arrive either through onNotificationClicked or as a start command carrying the action that
 * PushNotifier puts on its PendingIntent, and both paths end in openWebPage.
 */
package com.zalronor.securities.trade.push;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.trade.push.PushModel.Message;
import com.zalronor.securities.trade.push.PushModel.PushListener;
import com.velrodor.taf.push.BasePushService;
import com.velrodor.taf.push.PushReporter;
import com.velrodor.taf.push.message.PushCmd;
import com.velrodor.taf.push.message.PushMessage;
import com.velrodor.taf.push.message.PushNotification;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UPHKPushMessageService extends BasePushService {
    /**
     * The only listener is a PushNotifier, so each notify batch ends in at most one system
     * notification.
     */
    private final PushListener[] listeners = {new PushNotifier()};

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // Sent by the PendingIntent that PushNotifier attaches; the "data" extra is the
            // PushPayload to open.
            if ("com.beiniu.message.android.ACTION_NOTIFY_CLICK".equals(action)) {
                PushPayload payload = intent.getParcelableExtra("data");
                openWebPage(this, payload);
                // stopSelf(startId) stops the service only if no newer start request has arrived
                // since this one.
                stopSelf(startId);
            } else if ("com.beiniu.message.android.ACTION_PREPRT_CLICK".equals(action)) {
                // A missing "id" extra yields 0, which is still passed to reportClick.
                int msgId = intent.getIntExtra("id", 0);
                PushReporter.reportClick(this, msgId);
                stopSelf(startId);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onReceiveMsg(List<PushMessage> list) {

    }

    @Override
    public void onReceiveCmdMsg(List<PushCmd> list) {
        // Commands are only logged; none of them changes any state.
        if (list != null && !list.isEmpty()) {
            for (PushCmd cmd : list) {
                Log.d("UPHKPushMessageService", "---onReceiveCmdMsg---iMsgId = " + cmd.msgId + ", iCmdId = " + cmd.cmdType + ", sCmd = " + cmd.cmd);
            }
        }
    }

    @Override
    public void onReceiveNotifyMsg(List<PushNotification> list) {
        if (list != null && !list.isEmpty()) {
            Message topMsg = null;
            // Starting from 0 with >= lets a shown message with start time 0 qualify, and for
            // equal start times the later one in the list wins. For example, shown messages at 100
            // and 150 plus a hidden one at 200 make the 150 message the top.
            long topStartTime = 0;
            List<Message> messages2 = new ArrayList<>();
            for (PushNotification notification : list) {
                Log.d("UPHKPushMessageService", "---onReceiveNotifyMsg---iMsgId = " + notification.msgId + ", bShow = " + notification.show + ", sTitle = " + notification.title + ", sContent = " + notification.content + ", sExt = " + notification.ext);
                Message m = buildMessage(notification);
                if (m.show && m.startTime >= topStartTime) {
                    topMsg = m;
                    topStartTime = m.startTime;
                }
                // A message with children is replaced in the outgoing list by those children,
                // while the parent itself can still be chosen as topMsg.
                if (m.children != null) {
                    messages2.addAll(m.children);
                } else {
                    messages2.add(m);
                }
            }
            // topMsg stays null when no message is flagged show; listeners still receive the list.
            for (PushListener listener : listeners) {
                listener.onPush(this, messages2, topMsg);
            }
        }
    }

    @Override
    public void onNotificationClicked(PushNotification notification) {
        if (notification != null) {
            Log.d("UPHKPushMessageService", "---onNotificationClicked---iMsgId = " + notification.msgId + ", bShow = " + notification.show + ", sTitle = " + notification.title + ", sContent = " + notification.content + ", sExt = " + notification.ext);
            Message m = buildMessage(notification);
            if (m != null) {
                // Converting through toPushMessage gives the payload action 1 and a string id, so
                // openWebPage also reports this click.
                PushPayload payload = PushNotifier.toPushMessage(m);
                openWebPage(this, payload);
            }
        }
    }

    /**
     * Does nothing without a non-empty url. The activity starts before reporting, so a failed
     * start skips the report. An id that does not parse as an int, or is not positive, is not
     * reported, but the page still opens. Every exception is printed and swallowed.
     */
    private void openWebPage(Context context, PushPayload payload) {
        if (payload != null && !TextUtils.isEmpty(payload.url)) {
            try {
                Intent intent = new Intent(context, UPHKWebActivity.class);
                // NEW_TASK is required when an activity is started from a non-activity context
                // such as this service.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", payload.url);
                context.startActivity(intent);
                if (payload.action == 1) {
                    int id = Integer.parseInt(payload.id);
                    if (id > 0) {
                        PushReporter.reportClick(context, id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always returns a Message. Basic fields come straight from the notification; ext fields are
     * filled only when ext is non-empty.
     */
    private Message buildMessage(PushNotification notification) {
        Message message = new Message();
        message.msgId = notification.msgId;
        message.title = notification.title;
        message.content = notification.content;
        message.show = notification.show;
        if (!TextUtils.isEmpty(notification.ext)) {
            try {
                parseExtraJson(message, notification.ext);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return message;
    }

    /**
     * isNull is true for absent keys and for JSON null, so both leave the Message defaults
     * untouched. The short keys map as stype to subType, ic to icon, cat to category and st to
     * startTime. getInt and getLong also accept numeric strings.
     */
    private void parseExtraJson(Message message, String extra) throws JSONException {
        JSONObject jsonObj = new JSONObject(extra);
        if (!jsonObj.isNull("type")) {
            message.type = jsonObj.getInt("type");
        }
        if (!jsonObj.isNull("stype")) {
            message.subType = jsonObj.getString("stype");
        }
        if (!jsonObj.isNull("name")) {
            message.name = jsonObj.getString("name");
        }
        if (!jsonObj.isNull("url")) {
            message.url = jsonObj.getString("url");
        }
        if (!jsonObj.isNull("ic")) {
            message.icon = jsonObj.getString("ic");
        }
        if (!jsonObj.isNull("cat")) {
            message.category = jsonObj.getString("cat");
        }
        if (!jsonObj.isNull("st")) {
            message.startTime = jsonObj.getLong("st");
        }
    }

}
