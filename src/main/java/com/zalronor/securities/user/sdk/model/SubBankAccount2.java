package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行中转子账号
 */
public class SubBankAccount2 implements Parcelable {
    public String bankName;
    public String bankAddress;
    public String accountNo;
    public String accountName;
    public String transCode;
    public String address;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.bankAddress);
        dest.writeString(this.accountNo);
        dest.writeString(this.accountName);
        dest.writeString(this.transCode);
        dest.writeString(this.address);
    }

    public SubBankAccount2() {
    }

    protected SubBankAccount2(Parcel in) {
        this.bankName = in.readString();
        this.bankAddress = in.readString();
        this.accountNo = in.readString();
        this.accountName = in.readString();
        this.transCode = in.readString();
        this.address = in.readString();
    }

    public static final Creator<SubBankAccount2> CREATOR = new Creator<SubBankAccount2>() {
        @Override
        public SubBankAccount2 createFromParcel(Parcel source) {
            return new SubBankAccount2(source);
        }

        @Override
        public SubBankAccount2[] newArray(int size) {
            return new SubBankAccount2[size];
        }
    };
}
