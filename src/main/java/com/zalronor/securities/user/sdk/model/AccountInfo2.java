package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户注册（开户）步骤信息
 */
public class AccountInfo2 implements Parcelable {
    public int step;
    public int tmpId;

    public AccountInfo2 copy() {
        AccountInfo2 ret = new AccountInfo2();
        ret.step = this.step;
        ret.tmpId = this.tmpId;
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.step);
        dest.writeInt(this.tmpId);
    }

    public AccountInfo2() {
    }

    protected AccountInfo2(Parcel in) {
        this.step = in.readInt();
        this.tmpId = in.readInt();
    }

    public static final Creator<AccountInfo2> CREATOR = new Creator<AccountInfo2>() {
        @Override
        public AccountInfo2 createFromParcel(Parcel source) {
            return new AccountInfo2(source);
        }

        @Override
        public AccountInfo2[] newArray(int size) {
            return new AccountInfo2[size];
        }
    };
}
