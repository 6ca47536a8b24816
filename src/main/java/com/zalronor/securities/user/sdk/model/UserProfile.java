/*
 * User settings kept after login, mainly a map from integer codes to AccountEntry. copy and the
 * Parcel round trip treat the map differently. copy leaves a null or empty map null. The Parcel
 * constructor always builds a non-null map, so a null map comes back empty.
 */
package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录之后的设置数据
 */
public class UserProfile implements Parcelable {

    public String userId;
    public String tradeAccountNo;
    public Map<Integer, AccountEntry> accountMap;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Every map value must be non-null, since its copy method is called; keys are shared as
     * immutable Integers.
     */
    public UserProfile copy() {
        UserProfile ret = new UserProfile();
        ret.userId = this.userId;
        ret.tradeAccountNo = this.tradeAccountNo;
        if (this.accountMap != null && this.accountMap.size() > 0) {
            ret.accountMap = new HashMap<>();
            for (Map.Entry<Integer, AccountEntry> iter : this.accountMap.entrySet()) {
                ret.accountMap.put(iter.getKey(), iter.getValue().copy());
            }
        }
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.tradeAccountNo);
        // a missing map is written as an empty one
        if (this.accountMap == null) {
            dest.writeInt(0);
            return;
        }
        // Writes the count, then a boxed key and an entry for each pair. For example, 2 entries
        // are written as 2, key1, entry1, key2, entry2.
        dest.writeInt(this.accountMap.size());
        for (Map.Entry<Integer, AccountEntry> entry : this.accountMap.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    public UserProfile() {
    }

    /**
     * Reads the pairs back in the order they were written. The map is sized for n entries and
     * stays non-null even when n is 0.
     */
    protected UserProfile(Parcel in) {
        this.userId = in.readString();
        this.tradeAccountNo = in.readString();
        int n = in.readInt();
        this.accountMap = new HashMap<>(n);
        for (int i = 0; i < n; ++i) {
            // writeValue stored the key's type, so it reads back as an Integer.
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            AccountEntry entry = in.readParcelable(AccountEntry.class.getClassLoader());
            this.accountMap.put(key, entry);
        }
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
