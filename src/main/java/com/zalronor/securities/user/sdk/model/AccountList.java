/*
 * Parcelable page of account details, with a total and a page count that are carried through
 * untouched.
 */
package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户信息列表
 */
public class AccountList implements Parcelable {

    public List<AccountDetail> accounts;
    public int total;
    public int pageCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with its class, so reading needs AccountDetail's class
        // loader.
        dest.writeList(this.accounts);
        dest.writeInt(this.total);
        dest.writeInt(this.pageCount);
    }

    public AccountList() {
    }

    protected AccountList(Parcel in) {
        // A fresh list is created before reading, so a rebuilt AccountList always has a non-null
        // accounts list.
        this.accounts = new ArrayList<>();
        in.readList(this.accounts, AccountDetail.class.getClassLoader());
        this.total = in.readInt();
        this.pageCount = in.readInt();
    }

    public static final Creator<AccountList> CREATOR = new Creator<AccountList>() {
        @Override
        public AccountList createFromParcel(Parcel source) {
            return new AccountList(source);
        }

        @Override
        public AccountList[] newArray(int size) {
            return new AccountList[size];
        }
    };
}
