/*
 * Holds five string fields of transfer-out broker details as a Parcelable, with the parcel
 * constructor and writeToParcel handling the fields in one shared order.
 */
package com.zalronor.securities.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 股票转入时填写的转出券商信息，在各步骤界面之间通过 Bundle 传递。
 */
public class RollInfo implements Parcelable {
    public String companyName;
    public String customBrokerName;
    public String brokerCode;
    public String contactName;
    public String contactMobile;

    public RollInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side would shift every
     * later field into the wrong one.
     */
    protected RollInfo(Parcel in) {
        this.companyName = in.readString();
        this.customBrokerName = in.readString();
        this.brokerCode = in.readString();
        this.contactName = in.readString();
        this.contactMobile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeString(this.customBrokerName);
        dest.writeString(this.brokerCode);
        dest.writeString(this.contactName);
        dest.writeString(this.contactMobile);
    }

    /**
     * CREATOR is the static field the platform looks up to rebuild instances and arrays from a
     * parcel.
     */
    public static final Creator<RollInfo> CREATOR = new Creator<RollInfo>() {
        @Override
        public RollInfo createFromParcel(Parcel source) {
            return new RollInfo(source);
        }

        @Override
        public RollInfo[] newArray(int size) {
            return new RollInfo[size];
        }
    };
}
