package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 找回资金帐号结果
 */
public class FindAccountResult implements Parcelable {
    public String[] accounts;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(this.accounts);
        dest.writeString(this.name);
    }

    public FindAccountResult() {
    }

    protected FindAccountResult(Parcel in) {
        this.accounts = in.createStringArray();
        this.name = in.readString();
    }

    public static final Creator<FindAccountResult> CREATOR = new Creator<FindAccountResult>() {
        @Override
        public FindAccountResult createFromParcel(Parcel source) {
            return new FindAccountResult(source);
        }

        @Override
        public FindAccountResult[] newArray(int size) {
            return new FindAccountResult[size];
        }
    };
}
