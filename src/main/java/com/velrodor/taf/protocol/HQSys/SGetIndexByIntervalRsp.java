/*
 * Response holding an array of SIndexData rows at tag 1. The tag is written only when the array is
 * non-null and is read as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalRsp extends JceStruct {
    /**
     * One-element prototype array whose single entry tells the reader which struct to build for
     * each decoded element.
     */
    static SIndexData[] cache_vData = new SIndexData[1];

    static {
        cache_vData[0] = new SIndexData();
    }

    public SIndexData[] vData = null;

    public SGetIndexByIntervalRsp() {
    }

    public SGetIndexByIntervalRsp(SIndexData[] vData) {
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

        // The reader returns a JceStruct array, which is cast down to the row type.
        this.vData = (SIndexData[]) ((JceStruct[]) ios.read(cache_vData, 1, false));
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
