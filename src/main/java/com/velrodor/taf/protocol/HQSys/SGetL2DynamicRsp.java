/*
 * Response holding an array of SL2DynamicData at tag 1. The array is omitted when null and read as
 * optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetL2DynamicRsp extends JceStruct {

    /**
     * One-element prototype array that tells the reader the element struct type for tag 1.
     */
    static SL2DynamicData[] cache_vData = new SL2DynamicData[1];

    static {
        cache_vData[0] = new SL2DynamicData();
    }

    public SL2DynamicData[] vData = null;

    public SGetL2DynamicRsp() {
    }

    public SGetL2DynamicRsp(SL2DynamicData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginWrite(_jce_double_precision_);
        if (this.vData != null) {
            oos.write(this.vData, 1);
        }
        oos.endWrite();
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.beginRead();
        // The prototype's element type decides which struct is built for each element of the
        // returned array.
        this.vData = ((SL2DynamicData[]) ios.read(cache_vData, 1, false));
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
