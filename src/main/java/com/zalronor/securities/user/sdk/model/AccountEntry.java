/*
 * Parcelable entry with a code, name, value and enabled flag, kept as a value of
 * UserProfile.accountMap. UserProfile.copy calls copy here for each map value.
 */
package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountEntry implements Parcelable {
    public int code;
    public String name;
    public String value;
    public boolean enabled;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Every field is a primitive or a String, so assigning the fields is enough for an independent
     * duplicate.
     */
    public AccountEntry copy() {
        AccountEntry ret = new AccountEntry();
        ret.code = this.code;
        ret.name = this.name;
        ret.value = this.value;
        ret.enabled = this.enabled;
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.name);
        dest.writeString(this.value);
        // The flag goes out as one byte, and the reader treats any non-zero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    public AccountEntry() {
    }

    protected AccountEntry(Parcel in) {
        this.code = in.readInt();
        this.name = in.readString();
        this.value = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public static final Creator<AccountEntry> CREATOR = new Creator<AccountEntry>() {
        @Override
        public AccountEntry createFromParcel(Parcel source) {
            return new AccountEntry(source);
        }

        @Override
        public AccountEntry[] newArray(int size) {
            return new AccountEntry[size];
        }
    };
}
