/*
 * One IPO subscription record that can travel in Intents as a Parcelable. The Parcel constructor
 * and writeToParcel handle the same thirteen fields in the same order, so a field added to one
 * must be added to the other at the same place.
 */
package com.velrodor.hk.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新股认购记录（HK.IPOInfo）。
 */
public class IpoInfo implements Parcelable {
    public String stockCode = "";
    public int initDate;
    public int sharedApplied;
    public int quantityAllotted;
    public double applyAmount;
    public int type;
    public int status;
    public int fundAccount;
    public String stockName = "";
    public double depositRate;
    public double depositAmount;
    public double finalAmount;
    public boolean valid;

    public IpoInfo() {
    }

    /**
     * Reads values back in writeToParcel's order. Parcel keeps no field names, so the order is the
     * only link between the two methods.
     */
    protected IpoInfo(Parcel in) {
        this.stockCode = in.readString();
        this.initDate = in.readInt();
        this.sharedApplied = in.readInt();
        this.quantityAllotted = in.readInt();
        this.applyAmount = in.readDouble();
        this.type = in.readInt();
        this.status = in.readInt();
        this.fundAccount = in.readInt();
        this.stockName = in.readString();
        this.depositRate = in.readDouble();
        this.depositAmount = in.readDouble();
        this.finalAmount = in.readDouble();
        // Any non-zero byte reads as true.
        this.valid = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero, because nothing in here carries file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stockCode);
        dest.writeInt(this.initDate);
        dest.writeInt(this.sharedApplied);
        dest.writeInt(this.quantityAllotted);
        dest.writeDouble(this.applyAmount);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeInt(this.fundAccount);
        dest.writeString(this.stockName);
        dest.writeDouble(this.depositRate);
        dest.writeDouble(this.depositAmount);
        dest.writeDouble(this.finalAmount);
        // The boolean goes out as one byte, either 1 or 0.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
    }

    /**
     * Android locates this through the static field named CREATOR when unparcelling.
     */
    public static final Creator<IpoInfo> CREATOR = new Creator<IpoInfo>() {
        @Override
        public IpoInfo createFromParcel(Parcel source) {
            return new IpoInfo(source);
        }

        @Override
        public IpoInfo[] newArray(int size) {
            return new IpoInfo[size];
        }
    };
}
