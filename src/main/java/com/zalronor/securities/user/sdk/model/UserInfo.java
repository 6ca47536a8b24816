/*
 * Logged-in user record with identity strings, a password-changed flag with its credential string,
 * and three enabled/value option pairs. copy() returns a field-by-field duplicate. writeToParcel
 * and the protected Parcel constructor let the record cross component boundaries, and CREATOR
 * rebuilds it from a Parcel.
 */
package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录用户信息
 */
public class UserInfo implements Parcelable {
    public String userId;
    public String account;
    public String nickname;
    public String avatar;
    public String phone;
    /** 是否已修改过密码 */
    public boolean flag;
    /** 修改密码凭据 */
    public String extra;
    /** L2权限 */
    public boolean optionZeroEnabled;
    public int optionZeroValue;
    public boolean optionOneEnabled;
    public int optionOneValue;
    public boolean optionTwoEnabled;
    public int optionTwoValue;

    /**
     * Strings are immutable, so sharing their references still leaves the copy independent of the
     * original. Any field added to the class must also be copied here, or copies will silently
     * lose it.
     */
    public UserInfo copy() {
        UserInfo ret = new UserInfo();
        ret.userId = this.userId;
        ret.account = this.account;
        ret.nickname = this.nickname;
        ret.avatar = this.avatar;
        ret.phone = this.phone;
        ret.flag = this.flag;
        ret.extra = this.extra;
        ret.optionZeroEnabled = this.optionZeroEnabled;
        ret.optionZeroValue = this.optionZeroValue;
        ret.optionOneEnabled = this.optionOneEnabled;
        ret.optionOneValue = this.optionOneValue;
        ret.optionTwoEnabled = this.optionTwoEnabled;
        ret.optionTwoValue = this.optionTwoValue;
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen values are written in a fixed sequence. The Parcel constructor must read the
        // same sequence, so a new field needs a write here and a read at the same position there.
        dest.writeString(this.userId);
        dest.writeString(this.account);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.phone);
        // Booleans travel as one byte: 1 for true, 0 for false.
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
        dest.writeString(this.extra);
        dest.writeByte(this.optionZeroEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.optionZeroValue);
        dest.writeByte(this.optionOneEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.optionOneValue);
        dest.writeByte(this.optionTwoEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.optionTwoValue);
    }

    public UserInfo() {
    }

    /**
     * Mirrors writeToParcel step by step. For example, the byte read after phone becomes flag and
     * the next string becomes extra, so one skipped or reordered read misplaces every field after
     * it.
     */
    protected UserInfo(Parcel in) {
        this.userId = in.readString();
        this.account = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.phone = in.readString();
        // Any non-zero byte counts as true.
        this.flag = in.readByte() != 0;
        this.extra = in.readString();
        this.optionZeroEnabled = in.readByte() != 0;
        this.optionZeroValue = in.readInt();
        this.optionOneEnabled = in.readByte() != 0;
        this.optionOneValue = in.readInt();
        this.optionTwoEnabled = in.readByte() != 0;
        this.optionTwoValue = in.readInt();
    }

    /**
     * Android's Parcelable lookup requires a public static field named CREATOR. It rebuilds single
     * objects through the Parcel constructor and allocates typed arrays.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
