/*
 * Parcelable pair of strings, written and read back as key then value.
 */
package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKeyValue implements Parcelable {
    public String key;
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public AccountKeyValue() {
    }

    /**
     * Must read in write order; swapping the reads would exchange key and value.
     */
    protected AccountKeyValue(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Creator<AccountKeyValue> CREATOR = new Creator<AccountKeyValue>() {
        @Override
        public AccountKeyValue createFromParcel(Parcel source) {
            return new AccountKeyValue(source);
        }

        @Override
        public AccountKeyValue[] newArray(int size) {
            return new AccountKeyValue[size];
        }
    };
}
