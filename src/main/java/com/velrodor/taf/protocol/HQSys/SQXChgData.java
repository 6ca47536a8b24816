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
    public void writeTo(com.velrodor.taf.wup.jce.c output) {
        output.a(this._jce_double_precision_);
        output.a(this.lChanDate, 1);
        output.a(this.dCashBt, 2);
        output.a(this.dBonusShr, 3);
        output.a(this.dCapShr, 4);
        output.a(this.dAllotPct, 5);
        output.a(this.dAllotPrice, 6);
        output.a(this.dIssPri, 7);
        output.a(this.dIssShareNum, 8);
        output.a(this.eType, 9);
        output.b();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.b input) {
        input.c();
        this.lChanDate = input.a(this.lChanDate, 1, true);
        this.dCashBt = input.a(this.dCashBt, 2, false);
        this.dBonusShr = input.a(this.dBonusShr, 3, false);
        this.dCapShr = input.a(this.dCapShr, 4, false);
        this.dAllotPct = input.a(this.dAllotPct, 5, false);
        this.dAllotPrice = input.a(this.dAllotPrice, 6, false);
        this.dIssPri = input.a(this.dIssPri, 7, false);
        this.dIssShareNum = input.a(this.dIssShareNum, 8, false);
        this.eType = input.a(this.eType, 9, false);
        this._jce_double_precision_ = input.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
