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
    public void writeTo(com.velrodor.taf.wup.jce.c output) {
        output.a(this._jce_double_precision_);
        output.a(this.shtMarket, 1);
        output.a(this.sCode, 2);
        if (this.mChgData != null) {
            output.a(this.mChgData, 3);
        }
        output.a(this.lVer, 4);
        output.b();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.b input) {
        input.c();
        this.shtMarket = input.a(this.shtMarket, 1, true);
        this.sCode = input.a(2, true);
        this.mChgData = (SQXChgData[]) input.a(cache_mChgData, 3, false);
        this.lVer = input.a(this.lVer, 4, false);
        this._jce_double_precision_ = input.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        cache_mChgData[0] = new SQXChgData();
    }
}
