/*
 * Parcelable record of one account, holding a typed list of ConfirmInfo items; AccountList carries
 * these as its elements. Fields are written and read in the same fixed order.
 */
package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 账户详细信息
 */
public class AccountDetail implements Parcelable {

    public String name;
    public int type;
    public List<ConfirmInfo> items;
    public int status;
    public int count;
    public int level;
    public String remark;
    public String memo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.type);
        // writeTypedList writes a count and then each item without its class name, so reading
        // needs ConfirmInfo.CREATOR. A null list is written as count -1 and reads back as null.
        dest.writeTypedList(this.items);
        dest.writeInt(this.status);
        dest.writeInt(this.count);
        dest.writeInt(this.level);
        dest.writeString(this.remark);
        dest.writeString(this.memo);
    }

    public AccountDetail() {
    }

    /**
     * The field order must match writeToParcel exactly.
     */
    protected AccountDetail(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.items = in.createTypedArrayList(ConfirmInfo.CREATOR);
        this.status = in.readInt();
        this.count = in.readInt();
        this.level = in.readInt();
        this.remark = in.readString();
        this.memo = in.readString();
    }

    public static final Creator<AccountDetail> CREATOR = new Creator<AccountDetail>() {
        @Override
        public AccountDetail createFromParcel(Parcel source) {
            return new AccountDetail(source);
        }

        @Override
        public AccountDetail[] newArray(int size) {
            return new AccountDetail[size];
        }
    };
}
