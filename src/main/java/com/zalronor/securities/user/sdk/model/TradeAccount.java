/*
 * Parcelable trading account record. isValid checks the three fields that identify the account,
 * copy gives an independent duplicate, and the Parcel methods use one fixed field order.
 */
package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TradeAccount implements Parcelable {
    public String accountId;
    public int accountType;
    public String tradeAccount;
    public String phone;
    public String nickName;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so the declared exception is never thrown.
        return copy();
    }

    public TradeAccount copy() {
        // All fields are Strings or ints, so copying the fields gives a full duplicate.
        TradeAccount ret = new TradeAccount();
        ret.accountId = this.accountId;
        ret.accountType = this.accountType;
        ret.tradeAccount = this.tradeAccount;
        ret.phone = this.phone;
        ret.nickName = this.nickName;
        return ret;
    }

    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and "". phone and nickName are not checked. For
        // example, the empty TradeAccount that UserSession.reset creates has a null accountId, so
        // it is invalid.
        return !TextUtils.isEmpty(this.accountId) && this.accountType != 0
                && !TextUtils.isEmpty(this.tradeAccount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeInt(this.accountType);
        dest.writeString(this.tradeAccount);
        dest.writeString(this.phone);
        dest.writeString(this.nickName);
    }

    public TradeAccount() {
    }

    /**
     * The field order must match writeToParcel.
     */
    protected TradeAccount(Parcel in) {
        this.accountId = in.readString();
        this.accountType = in.readInt();
        this.tradeAccount = in.readString();
        this.phone = in.readString();
        this.nickName = in.readString();
    }

    public static final Creator<TradeAccount> CREATOR = new Creator<TradeAccount>() {
        @Override
        public TradeAccount createFromParcel(Parcel source) {
            return new TradeAccount(source);
        }

        @Override
        public TradeAccount[] newArray(int size) {
            return new TradeAccount[size];
        }
    };
}
