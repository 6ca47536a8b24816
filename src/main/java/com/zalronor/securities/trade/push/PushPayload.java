/*
 * Carries one push message as a Parcelable so it can travel in an Intent and be rebuilt when the
 * notification is tapped. CREATOR calls the Parcel constructor, which must read the nine fields in
 * the same order and with the same types that writeToParcel writes them.
 */
package com.zalronor.securities.trade.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知栏点击时带回的推送消息
 */
public class PushPayload implements Parcelable {

    public static final Parcelable.Creator<PushPayload> CREATOR = new Parcelable.Creator<PushPayload>() {
        @Override
        public PushPayload createFromParcel(Parcel in) {
            return new PushPayload(in);
        }

        @Override
        public PushPayload[] newArray(int size) {
            return new PushPayload[size];
        }
    };

    /** 1: 点击时上报 */
    public int action;
    /** 消息ID的十进制字符串 */
    public String id;
    public int type;
    public String subType;
    public String title;
    public String content;
    public String url;
    public boolean show;
    public int msgId;

    public PushPayload() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added or moved in one place but not
     * the other shifts every later read onto the wrong value.
     */
    protected PushPayload(Parcel in) {
        action = in.readInt();
        id = in.readString();
        type = in.readInt();
        subType = in.readString();
        title = in.readString();
        content = in.readString();
        url = in.readString();
        show = in.readInt() != 0;
        msgId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(action);
        out.writeString(id);
        out.writeInt(type);
        out.writeString(subType);
        out.writeString(title);
        out.writeString(content);
        out.writeString(url);
        // The flag goes out as int 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(show ? 1 : 0);
        out.writeInt(msgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
