/*
 * Flat record of a long, seven doubles and an int type code, written unconditionally under tags 1
 * to 9 in declaration order. readFrom reads them back in the same order. Tag 1 is required and the
 * other eight tags are optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SQXChgData extends JceStruct {
    public long lChanDate = 0;
    public double dCashBt = 0.0d;
    public double dBonusShr = 0.0d;
    public double dCapShr = 0.0d;
    public double dAllotPct = 0.0d;
    public double dAllotPrice = 0.0d;
    public double dIssPri = 0.0d;
    public double dIssShareNum = 0.0d;
    public int eType = 0;
    static int cache_eType = 0;

    public SQXChgData() {
    }

    /**
     * Arguments follow the tag order exactly: lChanDate is tag 1 and eType is tag 9.
     */
    public SQXChgData(long lChanDate, double dCashBt, double dBonusShr, double dCapShr, double dAllotPct, double dAllotPrice, double dIssPri, double dIssShareNum, int eType) {
        this.lChanDate = lChanDate;
        this.dCashBt = dCashBt;
        this.dBonusShr = dBonusShr;
        this.dCapShr = dCapShr;
        this.dAllotPct = dAllotPct;
        this.dAllotPrice = dAllotPrice;
        this.dIssPri = dIssPri;
        this.dIssShareNum = dIssShareNum;
        this.eType = eType;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.lChanDate, 1);
        output.write(this.dCashBt, 2);
        output.write(this.dBonusShr, 3);
        output.write(this.dCapShr, 4);
        output.write(this.dAllotPct, 5);
        output.write(this.dAllotPrice, 6);
        output.write(this.dIssPri, 7);
        output.write(this.dIssShareNum, 8);
        output.write(this.eType, 9);
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        // This is the only required read in the struct. Passing true makes the reader treat a
        // missing tag 1 as an error instead of falling back to the current value.
        this.lChanDate = input.read(this.lChanDate, 1, true);
        this.dCashBt = input.read(this.dCashBt, 2, false);
        this.dBonusShr = input.read(this.dBonusShr, 3, false);
        this.dCapShr = input.read(this.dCapShr, 4, false);
        this.dAllotPct = input.read(this.dAllotPct, 5, false);
        this.dAllotPrice = input.read(this.dAllotPrice, 6, false);
        this.dIssPri = input.read(this.dIssPri, 7, false);
        this.dIssShareNum = input.read(this.dIssShareNum, 8, false);
        // The type code is read as a plain int; its values are not checked here.
        this.eType = input.read(this.eType, 9, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
