/*
 * One stock position that screens can duplicate with copy and pass in Intents as a Parcelable. The
 * Parcel constructor and writeToParcel handle all 26 fields in one fixed order, with exchangeType
 * from BaseRecord first and referencePrice last, so both methods must change together.
 */
package com.velrodor.hk.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 持仓（HK.QueryHoldInfo），也用来承载可买卖数量的应答（HK.OrderAmountRsp）。
 */
public class HoldPosition extends BaseRecord implements Parcelable, Cloneable {
    public String positionStr = "";
    public int fundAccount;
    public String stockAccount = "";
    public String stockCode = "";
    public String stockName = "";
    public String stockNameGb = "";
    public String stockNameBig5 = "";
    public double currentAmount;
    public double costPrice;
    public double enableAmount;
    public double marketValue;
    public double lastPrice;
    public byte handFlag;
    public byte moneyType;
    public double avBuyPrice;
    public double keepCostPrice;
    public double incomeBalance;
    public int buyUnit;
    public int sellUnit;
    public double upPrice;
    public double downPrice;
    public double enableBalance;
    /** 行情市场代码（行情 SDK 的 setCode），由行情或外部链接带入 */
    public String marketCode = "";
    /** 最大可买数量，由交易界面按价格查询后填入 */
    public double maxBuyAmount;
    /** 参考价，取最新价 */
    public double referencePrice;

    /**
     * Object.clone copies each field as is. Every field is a primitive or a String, so the copy
     * can be changed without touching the original.
     */
    public HoldPosition copy() {
        try {
            return (HoldPosition) clone();
        } catch (CloneNotSupportedException e) {
            // This cannot be reached because the class implements Cloneable; it is rethrown
            // unchecked so callers need no try block.
            throw new AssertionError(e);
        }
    }

    /**
     * Used for fresh records filled field by field; all strings start empty and all numbers start
     * at zero.
     */
    public HoldPosition() {
    }

    /**
     * Parcel stores values without names, so this must read exactly writeToParcel's sequence.
     * Reading a double where an int was written misaligns every later field.
     */
    protected HoldPosition(Parcel in) {
        // The inherited field comes first, matching writeToParcel.
        this.exchangeType = in.readString();
        this.positionStr = in.readString();
        this.fundAccount = in.readInt();
        this.stockAccount = in.readString();
        this.stockCode = in.readString();
        this.stockName = in.readString();
        this.stockNameGb = in.readString();
        this.stockNameBig5 = in.readString();
        this.currentAmount = in.readDouble();
        this.costPrice = in.readDouble();
        this.enableAmount = in.readDouble();
        this.marketValue = in.readDouble();
        this.lastPrice = in.readDouble();
        // handFlag and moneyType travel as single bytes in both directions.
        this.handFlag = in.readByte();
        this.moneyType = in.readByte();
        this.avBuyPrice = in.readDouble();
        this.keepCostPrice = in.readDouble();
        this.incomeBalance = in.readDouble();
        this.buyUnit = in.readInt();
        this.sellUnit = in.readInt();
        this.upPrice = in.readDouble();
        this.downPrice = in.readDouble();
        this.enableBalance = in.readDouble();
        // marketCode, maxBuyAmount and referencePrice close the sequence in both methods.
        this.marketCode = in.readString();
        this.maxBuyAmount = in.readDouble();
        this.referencePrice = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exchangeType);
        dest.writeString(this.positionStr);
        dest.writeInt(this.fundAccount);
        dest.writeString(this.stockAccount);
        dest.writeString(this.stockCode);
        dest.writeString(this.stockName);
        dest.writeString(this.stockNameGb);
        dest.writeString(this.stockNameBig5);
        dest.writeDouble(this.currentAmount);
        dest.writeDouble(this.costPrice);
        dest.writeDouble(this.enableAmount);
        dest.writeDouble(this.marketValue);
        dest.writeDouble(this.lastPrice);
        dest.writeByte(this.handFlag);
        dest.writeByte(this.moneyType);
        dest.writeDouble(this.avBuyPrice);
        dest.writeDouble(this.keepCostPrice);
        dest.writeDouble(this.incomeBalance);
        dest.writeInt(this.buyUnit);
        dest.writeInt(this.sellUnit);
        dest.writeDouble(this.upPrice);
        dest.writeDouble(this.downPrice);
        dest.writeDouble(this.enableBalance);
        dest.writeString(this.marketCode);
        dest.writeDouble(this.maxBuyAmount);
        dest.writeDouble(this.referencePrice);
    }

    /**
     * Android finds this through the static field named CREATOR; newArray backs the creation of
     * typed arrays.
     */
    public static final Creator<HoldPosition> CREATOR = new Creator<HoldPosition>() {
        @Override
        public HoldPosition createFromParcel(Parcel source) {
            return new HoldPosition(source);
        }

        @Override
        public HoldPosition[] newArray(int size) {
            return new HoldPosition[size];
        }
    };
}
