/*
 * Share content passed between Android components as a Parcelable. writeToParcel flattens the
 * fields, and the protected constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.velrodor.sdk.open.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享内容。type：0 文本，1 链接，2 图片
 */
public class ShareParam implements Parcelable {
    public final int type;
    public String title;
    public String message;
    public String linkUrl;
    public String imageUrl;
    public byte[] imageData;

    public ShareParam(int type) {
        this.type = type;
    }

    /**
     * Reads must follow the exact order of writeToParcel, so adding a field means adding it at the
     * same place in both methods.
     */
    protected ShareParam(Parcel in) {
        type = in.readInt();
        title = in.readString();
        message = in.readString();
        linkUrl = in.readString();
        imageUrl = in.readString();
        // A null image array written by writeByteArray comes back as null here.
        imageData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(linkUrl);
        dest.writeString(imageUrl);
        dest.writeByteArray(imageData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareParam> CREATOR = new Creator<ShareParam>() {
        @Override
        public ShareParam createFromParcel(Parcel in) {
            return new ShareParam(in);
        }

        @Override
        public ShareParam[] newArray(int size) {
            return new ShareParam[size];
        }
    };
}
