package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机号校验结果
 */
public class AccountInfo3 implements Parcelable {
    public String token;
    public String userId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.userId);
    }

    public AccountInfo3() {
    }

    protected AccountInfo3(Parcel in) {
        this.token = in.readString();
        this.userId = in.readString();
    }

    public static final Creator<AccountInfo3> CREATOR = new Creator<AccountInfo3>() {
        @Override
        public AccountInfo3 createFromParcel(Parcel source) {
            return new AccountInfo3(source);
        }

        @Override
        public AccountInfo3[] newArray(int size) {
            return new AccountInfo3[size];
        }
    };
}
