package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SL2Dynamic extends JceStruct {
    public SL2DynamicData[] vData = null;
    static SL2DynamicData[] cache_vData = new SL2DynamicData[1];

    public SL2Dynamic() {
    }

    public SL2Dynamic(SL2DynamicData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.c output) {
        output.a(this._jce_double_precision_);
        if (this.vData != null) {
            output.a(this.vData, 1);
        }
        output.b();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.b input) {
        input.c();
        this.vData = (SL2DynamicData[]) input.a(cache_vData, 1, false);
        this._jce_double_precision_ = input.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        cache_vData[0] = new SL2DynamicData();
    }
}
