/*
 * Base for parcelable push messages, holding the message ID that every subclass shares.
 */
package com.velrodor.taf.push.message;

import android.os.Parcelable;

/**
 * 推送消息的基类
 */
public abstract class PushMessage implements Parcelable {
    /**
     * 消息ID
     */
    public int msgId;

    @Override
    public int describeContents() {
        return 0;
    }
}
