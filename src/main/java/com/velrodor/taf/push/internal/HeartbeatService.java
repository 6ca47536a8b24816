/*
 * Keeps the push link alive by running a heartbeat whenever the network changes, the GUID or uid
 * changes, a scheduled heartbeat fires, or feedback or reports must be sent. Each heartbeat first
 * tries the LongConnection and falls back to one HTTP request. Either way a PushRsp comes back
 * through onPush as an ACTION_PUSH_RECEIVED intent, and handlePushRsp turns it into feedback ids
 * and an ACTION_PUSH_DATA local broadcast. HeartbeatInfo holds the uid and the pending feedback
 * and report ids, and is written to its file store after each change. registerSystemReceivers must
 * run before handleIntent, since it loads heartbeatInfo.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.PushData;
import com.velrodor.taf.protocol.Push.PushRsp;
import com.velrodor.taf.push.internal.util.LogUtil;
import com.velrodor.taf.util.ConnectivityUtils;

import java.util.List;

public final class HeartbeatService extends BasePushService implements LongConnection.PushListener {

    private final HttpPushClient httpClient;
    private final LongConnection longConnection;
    private final HeartbeatTimer heartbeatTimer;

    private final JceStructFileStore<HeartbeatInfo> heartbeatStore;
    /**
     * Null until registerSystemReceivers loads it; every heartbeat, uid and feedback path
     * dereferences it.
     */
    private HeartbeatInfo heartbeatInfo;

    /**
     * One Intent instance is reused so that cancelIntent can remove the pending heartbeat before a
     * new one is scheduled.
     */
    private final Intent heartbeatIntent = new Intent("com.velrodor.taf.push.android.ACTION_HEARTBEAT");
    /**
     * Server-chosen heartbeat interval in milliseconds; zero means none was received, so
     * HeartbeatTimer picks its own delay.
     */
    private long linkCtlMillis = 0;

    public HeartbeatService(Context context) {
        super(context);

        httpClient = new HttpPushClient(context);
        longConnection = new LongConnection(context, this);
        heartbeatTimer = new HeartbeatTimer(context);

        heartbeatStore = new JceStructFileStore<>(context, "heartbeat_v1.dat");
    }

    @Override
    public void registerSystemReceivers() {
        super.registerSystemReceivers();

        // A failed load falls back to an empty HeartbeatInfo, so the first heartbeat then runs
        // with no uid and no feedback.
        heartbeatInfo = heartbeatStore.load(new HeartbeatInfo());
        if (heartbeatInfo == null) {
            heartbeatInfo = new HeartbeatInfo();
        }
        refresh();
    }

    @Override
    public void unregisterReceivers() {
        super.unregisterReceivers();

        longConnection.shutdown();
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            refresh();
        } else if ("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED".equals(action)) {
            // Dropping the socket makes the next send reconnect and write a full package with the
            // new GUID instead of a status packet.
            longConnection.disconnect();
            refresh();
        } else if ("com.velrodor.taf.push.android.ACTION_PUSH_RECEIVED".equals(action)) {
            handlePushRsp((PushRsp) intent.getSerializableExtra("EXTRA_DATA"));
        } else if ("com.velrodor.taf.push.android.ACTION_HEARTBEAT".equals(action)) {
            refresh();
        } else if ("com.velrodor.taf.push.android.ACTION_PERFORM_FEEDBACK".equals(action)) {
            // Feedback heartbeats pass true so they send now without moving the scheduled regular
            // heartbeat.
            performHeartbeat(true);
        } else if ("com.velrodor.taf.push.android.ACTION_REPORT_PUSH_MSG".equals(action)) {
            addReportMsgIds(intent.getIntArrayExtra("EXTRA_DATA"));
            performHeartbeat(true);
        } else if ("com.velrodor.taf.push.android.ACTION_SET_UID".equals(action)) {
            // Only a uid that really changed forces a reconnect and a fresh heartbeat.
            if (updateUid(intent.getStringExtra("EXTRA_UID"))) {
                longConnection.disconnect();
                refresh();
            }
        } else {
            // Any other action still gets a normal heartbeat and a reschedule.
            refresh();
        }
    }

    @Override
    public void onPush(PushRsp rsp) {
        // Called on the long connection's read thread and after the HTTP fallback; rather than
        // handling the response there, it wraps it in the ACTION_PUSH_RECEIVED intent that
        // handleIntent passes to handlePushRsp.
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_PUSH_RECEIVED");
        intent.putExtra("EXTRA_DATA", rsp);
        postIntent(intent);
    }

    private void refresh() {
        performHeartbeat(false);
    }

    private void performHeartbeat(boolean forFeedback) {
        // Offline, nothing is sent and no new heartbeat is scheduled; a later connectivity change
        // triggers refresh again.
        if (!ConnectivityUtils.isConnected(context)) {
            return;
        }
        byte[] guid = getGuid();
        String xua = getXua();
        String uid = heartbeatInfo.uid;
        boolean longConnected = false;
        // Without a GUID nothing is sent, yet the next regular heartbeat is still scheduled below.
        if (guid != null) {
            boolean performed = false;
            List<FeedBackInfo> feedbackInfos = heartbeatInfo.toFeedbackList(getPackageName());
            // True only means the request bytes were written; the server's response arrives later
            // on the read thread.
            if (longConnection.send(guid, xua, uid, feedbackInfos)) {
                longConnected = true;
                performed = true;
            }
            if (!performed) {
                // HTTP is tried only when the socket could not connect or write; its response goes
                // through onPush just like a socket push.
                PushRsp rsp = httpClient.requestPush(guid, xua, uid, feedbackInfos);
                if (rsp != null) {
                    performed = true;
                    onPush(rsp);
                }
            }
            if (longConnected) {
                LogUtil.debug("HeartbeatService", "L O N G: performed=" + performed + ", forFeedback=" + forFeedback);
            } else {
                LogUtil.debug("HeartbeatService", "SHORT: performed=" + performed + ", forFeedback=" + forFeedback);
            }
            // Feedback ids are cleared only after a send succeeded, so unsent ones ride along on
            // the next heartbeat; a total failure resets the timer back-off instead.
            if (performed) {
                clearFeedbackAndSave();
            } else {
                heartbeatTimer.resetIntervals();
            }
        }
        // Cancelling first keeps just one pending heartbeat. Example: longConnected true and
        // linkCtlMillis 300000 give a 300 s delay unless the slow-network bit takes over.
        if (!forFeedback) {
            cancelIntent(heartbeatIntent);
            postIntentDelayed(heartbeatIntent, heartbeatTimer.nextInterval(longConnected, linkCtlMillis));
        }
    }

    private void clearFeedbackAndSave() {
        heartbeatInfo.clearFeedbackList();
        heartbeatStore.save(heartbeatInfo);
    }

    /**
     * Returns true only when the uid differs from the stored one; TextUtils.equals treats two
     * nulls as equal, so null to null counts as no change.
     */
    private boolean updateUid(String uid) {
        boolean result = false;
        if (!TextUtils.equals(heartbeatInfo.uid, uid)) {
            LogUtil.debug("HeartbeatService", "Save UID");
            heartbeatInfo.uid = uid;
            heartbeatStore.save(heartbeatInfo);
            result = true;
        }
        return result;
    }

    /**
     * Saves after every id, so an id is kept even if the service stops before the feedback
     * heartbeat runs.
     */
    private void addFeedbackMsgId(int msgId) {
        heartbeatInfo.addFeedbackMsgId(msgId);
        heartbeatStore.save(heartbeatInfo);
    }

    /**
     * Expects a non-null array; all ids are added before a single save.
     */
    private void addReportMsgIds(int[] msgIds) {
        for (int i = 0; i < msgIds.length; i++) {
            heartbeatInfo.addReportMsgId(msgIds[i]);
        }
        heartbeatStore.save(heartbeatInfo);
    }

    private void handlePushRsp(PushRsp rsp) {
        if (rsp != null) {
            // 服务端控制的心跳间隔
            if (rsp.iLinkCtl > 0) {
                LogUtil.debug("HeartbeatService", "PushRsp iLinkCtl: " + rsp.iLinkCtl);
                // iLinkCtl is in seconds, so 240 becomes 240000 ms; a value of zero or less keeps
                // the previous setting.
                linkCtlMillis = rsp.iLinkCtl * 1000;
            }

            if (rsp.vMsgData != null && rsp.vMsgData.length > 0) {
                // 检查是否有回执
                boolean hasFeedback = false;
                for (int i = 0, size = rsp.vMsgData.length; i < size; i++) {
                    PushData pushData = rsp.vMsgData[i];
                    if (pushData.bNeedFeedBack > 0) {
                        hasFeedback = true;
                        addFeedbackMsgId(pushData.iMsgId);
                    }
                }
                // One ACTION_PERFORM_FEEDBACK is posted for the whole batch, however many messages
                // need feedback; the ids were already saved above.
                if (hasFeedback) {
                    // 发送回执
                    postIntent(new Intent("com.velrodor.taf.push.android.ACTION_PERFORM_FEEDBACK"));
                }
                // 分发消息
                broadcastPushData(rsp.vMsgData);
            } else {
                LogUtil.debug("HeartbeatService", "PushRsp without PushData");
            }
        }
    }

    /**
     * The array goes out as ACTION_PUSH_DATA through broadcastLocal, the action PushMsgService
     * registers for and parses.
     */
    private void broadcastPushData(PushData[] data) {
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_PUSH_DATA");
        intent.putExtra("EXTRA_DATA", data);
        broadcastLocal(intent);
    }
}
