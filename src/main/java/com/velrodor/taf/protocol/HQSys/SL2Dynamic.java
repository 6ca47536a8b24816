/*
 * Wraps an array of SL2DynamicData records in a struct. writeTo emits the array under tag 1
 * between beginStruct and endStruct. readFrom reads tag 1 back as optional, using the static
 * one-element cache_vData as the type template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SL2Dynamic extends JceStruct {
    public SL2DynamicData[] vData = null;
    /**
     * Holds one default SL2DynamicData, set in the static block, so the reader knows the array's
     * element type when it reads tag 1.
     */
    static SL2DynamicData[] cache_vData = new SL2DynamicData[1];

    public SL2Dynamic() {
    }

    public SL2Dynamic(SL2DynamicData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        if (this.vData != null) {
            output.write(this.vData, 1);
        }
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.vData = (SL2DynamicData[]) input.read(cache_vData, 1, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        cache_vData[0] = new SL2DynamicData();
    }
}
