/*
 * One order as filled from a query reply, made Parcelable so screens can pass it in Intents. The
 * Parcel constructor and writeToParcel handle the same 22 fields in the same order, starting with
 * exchangeType inherited from BaseRecord. A field added to one method but not the other shifts
 * every later read.
 */
package com.velrodor.hk.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 委托（HK.QueryTodayOrderInfo / HK.QueryHistoryOrderInfo）。
 */
public class OrderEntry extends BaseRecord implements Parcelable {
    public String entrustNo = "";
    public int currTime;
    public int currDate;
    public byte opEntrustWay;
    public String stockCode = "";
    public byte entrustBs;
    public double entrustAmount;
    public double entrustPrice;
    public double businessAmount;
    public byte entrustStatus;
    public double businessPrice;
    public double businessBalance;
    public int reportTime;
    public String stockName = "";
    public String stockNameGb = "";
    public String stockNameBig5 = "";
    public int entrustTime;
    public byte entrustProp;
    public int recordNo;
    public String positionStr = "";
    public int entrustDate;

    /**
     * Used for fresh records; strings start empty and numbers start at zero.
     */
    public OrderEntry() {
    }

    /**
     * Reads strings, ints, bytes and doubles in exactly writeToParcel's sequence. Parcel keeps no
     * field names, so a mismatch misreads every later value.
     */
    protected OrderEntry(Parcel in) {
        this.exchangeType = in.readString();
        this.entrustNo = in.readString();
        this.currTime = in.readInt();
        this.currDate = in.readInt();
        // The byte codes are read with readByte to match writeByte.
        this.opEntrustWay = in.readByte();
        this.stockCode = in.readString();
        this.entrustBs = in.readByte();
        this.entrustAmount = in.readDouble();
        this.entrustPrice = in.readDouble();
        this.businessAmount = in.readDouble();
        this.entrustStatus = in.readByte();
        this.businessPrice = in.readDouble();
        this.businessBalance = in.readDouble();
        this.reportTime = in.readInt();
        this.stockName = in.readString();
        this.stockNameGb = in.readString();
        this.stockNameBig5 = in.readString();
        this.entrustTime = in.readInt();
        this.entrustProp = in.readByte();
        this.recordNo = in.readInt();
        this.positionStr = in.readString();
        this.entrustDate = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited exchangeType goes first, mirroring the constructor.
        dest.writeString(this.exchangeType);
        dest.writeString(this.entrustNo);
        dest.writeInt(this.currTime);
        dest.writeInt(this.currDate);
        dest.writeByte(this.opEntrustWay);
        dest.writeString(this.stockCode);
        dest.writeByte(this.entrustBs);
        dest.writeDouble(this.entrustAmount);
        dest.writeDouble(this.entrustPrice);
        dest.writeDouble(this.businessAmount);
        dest.writeByte(this.entrustStatus);
        dest.writeDouble(this.businessPrice);
        dest.writeDouble(this.businessBalance);
        dest.writeInt(this.reportTime);
        dest.writeString(this.stockName);
        dest.writeString(this.stockNameGb);
        dest.writeString(this.stockNameBig5);
        dest.writeInt(this.entrustTime);
        dest.writeByte(this.entrustProp);
        dest.writeInt(this.recordNo);
        dest.writeString(this.positionStr);
        dest.writeInt(this.entrustDate);
    }

    /**
     * Android finds this through the static field named CREATOR when unparcelling; newArray serves
     * typed arrays.
     */
    public static final Creator<OrderEntry> CREATOR = new Creator<OrderEntry>() {
        @Override
        public OrderEntry createFromParcel(Parcel source) {
            return new OrderEntry(source);
        }

        @Override
        public OrderEntry[] newArray(int size) {
            return new OrderEntry[size];
        }
    };
}
