/*
 * Parcelable dialog push message that keeps only the inherited message ID; fromDialogMsg reads
 * nothing from the protocol DialogMsg beyond checking that it is present.
 */
package com.velrodor.taf.push.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.taf.protocol.Push.DialogMsg;

/**
 * 对话框消息; 应用只用到消息ID
 */
public class PushDialog extends PushMessage {

    public static final Parcelable.Creator<PushDialog> CREATOR = new Parcelable.Creator<PushDialog>() {
        @Override
        public PushDialog createFromParcel(Parcel in) {
            return new PushDialog(in);
        }

        @Override
        public PushDialog[] newArray(int size) {
            return new PushDialog[size];
        }
    };

    public PushDialog() {
    }

    /**
     * Reads the single int that writeToParcel writes; if either side gains a field, the other must
     * read or write it in the same order.
     */
    protected PushDialog(Parcel in) {
        msgId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(msgId);
    }

    /**
     * 从底层的数据结构构造出对话框消息
     *
     * @param msgId     消息ID
     * @param dialogMsg 对话框信息
     * @return 对话框消息, dialogMsg为null时返回null
     */
    public static PushDialog fromDialogMsg(int msgId, DialogMsg dialogMsg) {
        // A null dialog gives null rather than a message with only an ID, so callers must check
        // the result.
        if (dialogMsg == null) {
            return null;
        }
        PushDialog dialog = new PushDialog();
        dialog.msgId = msgId;
        return dialog;
    }
}
