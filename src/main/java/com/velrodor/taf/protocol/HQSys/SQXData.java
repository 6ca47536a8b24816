/*
 * Struct for one instrument, identified by market and code. It holds an array of SQXChgData
 * records and a long version number, written under tags 1 to 4. Market and code are required on
 * read; the array and the version are optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SQXData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public SQXChgData[] mChgData = null;
    public long lVer = 0;
    static SQXChgData[] cache_mChgData = new SQXChgData[1];

    public SQXData() {
    }

    public SQXData(short shtMarket, String sCode, SQXChgData[] mChgData, long lVer) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mChgData = mChgData;
        this.lVer = lVer;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.shtMarket, 1);
        // sCode is written without a null check, unlike the array, so it must be non-null before
        // writeTo is called. readFrom treats tag 2 as required.
        output.write(this.sCode, 2);
        if (this.mChgData != null) {
            output.write(this.mChgData, 3);
        }
        output.write(this.lVer, 4);
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.shtMarket = input.read(this.shtMarket, 1, true);
        this.sCode = input.readString(2, true);
        this.mChgData = (SQXChgData[]) input.read(cache_mChgData, 3, false);
        // Reads happen in ascending tag order, after tag 3, matching the order used by writeTo.
        this.lVer = input.read(this.lVer, 4, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        cache_mChgData[0] = new SQXChgData();
    }
}
