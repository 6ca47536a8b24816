/*
 * Carries one stock entry (a market id, stock code and name, a quantity and a saved flag) as a
 * Parcelable, so it can travel in Intents or Bundles. writeToParcel flattens the fields, and
 * CREATOR rebuilds the object through the protected Parcel constructor.
 */
package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转入股票信息
 */
public class ConfirmInfo implements Parcelable {
    public int market;
    public String stockCode;
    public String stockName;
    public long qty;
    public boolean saved;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them. Reordering only
        // one side would shift every later value.
        dest.writeInt(this.market);
        dest.writeString(this.stockCode);
        dest.writeString(this.stockName);
        dest.writeLong(this.qty);
        dest.writeByte(this.saved ? (byte) 1 : (byte) 0);
    }

    public ConfirmInfo() {
    }

    protected ConfirmInfo(Parcel in) {
        this.market = in.readInt();
        this.stockCode = in.readString();
        this.stockName = in.readString();
        this.qty = in.readLong();
        // The boolean travels as a single byte; any non-zero byte reads back as true.
        this.saved = in.readByte() != 0;
    }

    public static final Creator<ConfirmInfo> CREATOR = new Creator<ConfirmInfo>() {
        @Override
        public ConfirmInfo createFromParcel(Parcel source) {
            return new ConfirmInfo(source);
        }

        @Override
        public ConfirmInfo[] newArray(int size) {
            return new ConfirmInfo[size];
        }
    };
}
