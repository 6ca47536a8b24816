package com.velrodor.taf.push.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.taf.protocol.Push.DialogMsg;

/**
 * 对话框消息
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

    /** 正文 */
    public String body;
    /** 确定按钮文字及跳转地址 */
    public String okText;
    public String okUrl;
    /** 取消按钮文字及跳转地址 */
    public String cancelText;
    public String cancelUrl;

    public PushDialog() {
    }

    protected PushDialog(Parcel in) {
        msgId = in.readInt();
        body = in.readString();
        okText = in.readString();
        okUrl = in.readString();
        cancelText = in.readString();
        cancelUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(msgId);
        out.writeString(body);
        out.writeString(okText);
        out.writeString(okUrl);
        out.writeString(cancelText);
        out.writeString(cancelUrl);
    }

    /**
     * 从底层的数据结构构造出对话框消息
     *
     * @param msgId     消息ID
     * @param dialogMsg 对话框信息
     * @return 对话框消息, dialogMsg为null时返回null
     */
    public static PushDialog fromDialogMsg(int msgId, DialogMsg dialogMsg) {
        if (dialogMsg == null) {
            return null;
        }
        PushDialog dialog = new PushDialog();
        dialog.msgId = msgId;
        dialog.body = dialogMsg.sMsgBody;
        dialog.okText = dialogMsg.sOkBtnText;
        dialog.okUrl = dialogMsg.sOkUrl;
        dialog.cancelText = dialogMsg.sCancelBtnText;
        dialog.cancelUrl = dialogMsg.sCancelUrl;
        return dialog;
    }
}
