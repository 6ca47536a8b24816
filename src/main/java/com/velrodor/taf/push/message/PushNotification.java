/*
 * Parcelable notification-bar message that fromNotifyMsg builds from a protocol NotifyMsg, copying
 * the message ID, title, content, show flag and extension string.
 */
package com.velrodor.taf.push.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.taf.protocol.Push.NotifyMsg;

/**
 * 通知栏消息
 */
public class PushNotification extends PushMessage {

    public static final Parcelable.Creator<PushNotification> CREATOR = new Parcelable.Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    /** 标题 */
    public String title;
    /** 内容 */
    public String content;
    /** 是否显示在通知栏 */
    public boolean show;
    /** 扩展信息(JSON) */
    public String ext;

    public PushNotification() {
    }

    /**
     * The field order must match writeToParcel exactly: msgId, title, content, show as an int,
     * then ext.
     */
    protected PushNotification(Parcel in) {
        msgId = in.readInt();
        title = in.readString();
        content = in.readString();
        // The flag travels as an int, so any non-zero value reads back as true; this matches the 1
        // or 0 written below.
        show = in.readInt() != 0;
        ext = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(msgId);
        out.writeString(title);
        out.writeString(content);
        out.writeInt(show ? 1 : 0);
        out.writeString(ext);
    }

    /**
     * 从底层的数据结构构造出通知栏消息
     *
     * @param msgId     消息ID
     * @param notifyMsg 通知信息
     * @return 通知栏消息, notifyMsg为null时返回null
     */
    public static PushNotification fromNotifyMsg(int msgId, NotifyMsg notifyMsg) {
        // Null input gives null, not a notification with empty fields.
        if (notifyMsg == null) {
            return null;
        }
        PushNotification notification = new PushNotification();
        notification.msgId = msgId;
        // The strings are assigned straight from the protocol object, so a null title or content
        // stays null here.
        notification.title = notifyMsg.sTitle;
        notification.content = notifyMsg.sContent;
        notification.show = notifyMsg.bShow;
        notification.ext = notifyMsg.sExt;
        return notification;
    }
}
