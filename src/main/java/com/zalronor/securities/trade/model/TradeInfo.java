/*
 * Carries four strings and an enabled flag, and writes the four strings into an Android Parcel and
 * reads them back.
 */
package com.zalronor.securities.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeInfo implements Parcelable {

    public static final Creator<TradeInfo> CREATOR = new Creator<TradeInfo>() {
        @Override
        public TradeInfo createFromParcel(Parcel source) {
            // Reads must follow the same order as writeToParcel, first to fourth, or the fields
            // come back swapped.
            TradeInfo result = new TradeInfo();
            result.first = source.readString();
            result.second = source.readString();
            result.third = source.readString();
            result.fourth = source.readString();
            return result;
        }

        @Override
        public TradeInfo[] newArray(int size) {
            return new TradeInfo[size];
        }
    };
    public String first;
    public String second;
    public String third;
    public String fourth;
    /**
     * Not written to the parcel, so a copy rebuilt by CREATOR always has enabled set to false.
     */
    public boolean enabled;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
        dest.writeString(third);
        dest.writeString(fourth);
    }
}
