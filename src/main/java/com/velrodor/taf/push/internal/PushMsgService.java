/*
 * Receives the PushData arrays that HeartbeatService broadcasts as ACTION_PUSH_DATA, drops ids
 * already seen, decodes each new message by its type into a PushDialog, PushCmd or
 * PushNotification, and sends the batch as one ACTION_PUSH_MSG local broadcast. Seen ids live in
 * PushMsgInfo, which registerSystemReceivers loads and checkMsgId saves after each new id.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.velrodor.taf.protocol.Push.AppCommMsg;
import com.velrodor.taf.protocol.Push.CmdMsg;
import com.velrodor.taf.protocol.Push.DialogMsg;
import com.velrodor.taf.protocol.Push.NotifyMsg;
import com.velrodor.taf.protocol.Push.PushData;
import com.velrodor.taf.push.LocalBroadcast;
import com.velrodor.taf.push.internal.util.LogUtil;
import com.velrodor.taf.push.message.PushCmd;
import com.velrodor.taf.push.message.PushDialog;
import com.velrodor.taf.push.message.PushNotification;
import com.velrodor.taf.wup.jce.JceInputStream;

import java.util.ArrayList;
import java.util.List;

public final class PushMsgService extends BasePushService {

    /**
     * One reader instance is rewrapped for each payload rather than allocated per message.
     */
    private final JceInputStream reader = new JceInputStream();
    private final JceStructFileStore<PushMsgInfo> msgStore = new JceStructFileStore<>(context, "push_msg_v3.dat");
    private PushMsgInfo pushMsgInfo;

    public PushMsgService(Context context) {
        super(context);
    }

    @Override
    public void registerSystemReceivers() {
        super.registerSystemReceivers();

        pushMsgInfo = msgStore.load(new PushMsgInfo());
        if (pushMsgInfo == null) {
            pushMsgInfo = new PushMsgInfo();
        }
        // Writes on load only when evict reports that it removed something.
        saveState();

        // Only this action is registered beyond the base receivers, matching the one branch in
        // handleIntent.
        String[] actions = {"com.velrodor.taf.push.android.ACTION_PUSH_DATA"};
        registerActions(actions);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.velrodor.taf.push.android.ACTION_PUSH_DATA".equals(action)) {
            parsePushData((PushData[]) intent.getSerializableExtra("EXTRA_DATA"));
        }
    }

    private void parsePushData(PushData[] dataArray) {
        if (dataArray == null || dataArray.length == 0) {
            return;
        }
        List<PushData> validData = new ArrayList<>(1);
        for (PushData data : dataArray) {
            // checkMsgId records the id while testing it, so a message counts as seen before
            // decoding and one that fails to decode is not parsed again if redelivered; a repeated
            // id inside one array is kept only once.
            if (data != null && !checkMsgId(data.iMsgId)) {
                // 新消息
                LogUtil.debug("PushMsgService", "newPushMsg: msgId=" + data.iMsgId + ", msgType=" + data.cMsgType);
                validData.add(data);
            }
        }
        if (validData.isEmpty()) {
            return;
        }
        ArrayList<Parcelable> pushMessages = new ArrayList<>(4);
        for (PushData data : validData) {
            try {
                // Type 2 is a dialog, 3 a command, 1 a notification and 5 the common channel;
                // other types are dropped without a log.
                if (data.cMsgType == 2) {
                    // 对话框消息
                    reader.wrap(data.vData);
                    DialogMsg dialogMsg = new DialogMsg();
                    dialogMsg.readFrom(reader);
                    pushMessages.add(PushDialog.fromDialogMsg(data.iMsgId, dialogMsg));
                } else if (data.cMsgType == 3) {
                    // 命令消息
                    reader.wrap(data.vData);
                    CmdMsg cmdMsg = new CmdMsg();
                    cmdMsg.readFrom(reader);
                    pushMessages.add(PushCmd.fromCmdMsg(data.iMsgId, cmdMsg));
                } else if (data.cMsgType == 1) {
                    // 通知栏消息
                    reader.wrap(data.vData);
                    NotifyMsg notifyMsg = new NotifyMsg();
                    notifyMsg.readFrom(reader);
                    pushMessages.add(PushNotification.fromNotifyMsg(data.iMsgId, notifyMsg));
                } else if (data.cMsgType == 5) {
                    // 公共消息通道
                    reader.wrap(data.vData);
                    AppCommMsg commMsg = new AppCommMsg();
                    commMsg.readFrom(reader);
                    // Only common-channel messages of iType 0 are used, and their inner
                    // vAppMsgData is decoded as a command.
                    if (commMsg.iType == 0) {
                        reader.wrap(commMsg.vAppMsgData);
                        CmdMsg cmdMsg = new CmdMsg();
                        cmdMsg.readFrom(reader);
                        pushMessages.add(PushCmd.fromCmdMsg(data.iMsgId, cmdMsg));
                    }
                }
            } catch (Exception e) {
                // A bad payload is logged and skipped; the rest of the batch still goes out.
                LogUtil.error("PushMsgService", "parsePushData error: " + e.getMessage());
            }
        }
        // No broadcast when every new message failed or had an unknown type.
        if (!pushMessages.isEmpty()) {
            broadcastMessages(pushMessages);
        }
    }

    private void broadcastMessages(ArrayList<Parcelable> msgs) {
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_PUSH_MSG");
        intent.putParcelableArrayListExtra("EXTRA_DATA", msgs);
        LocalBroadcast.sendBroadcast(context, intent);
    }

    private void saveState() {
        if (pushMsgInfo.evict()) {
            msgStore.save(pushMsgInfo);
        }
    }

    /**
     * Returns true for an id already stored; a new id is added and saved at once, and false is
     * returned.
     */
    private boolean checkMsgId(int msgId) {
        boolean exists = true;
        if (!pushMsgInfo.checkExistsOrAdd(msgId)) {
            msgStore.save(pushMsgInfo);
            exists = false;
        }
        return exists;
    }

}
