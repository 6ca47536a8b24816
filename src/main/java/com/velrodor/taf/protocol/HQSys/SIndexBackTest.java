/*
 * Holds an array of SIndexBackTestData records at tag 1. The array is written only when non-null
 * and is read as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexBackTest extends JceStruct {
    /**
     * Prototype array whose single element tells the reader to build SIndexBackTestData for each
     * entry.
     */
    static SIndexBackTestData[] cache_vData = new SIndexBackTestData[1];

    static {
        cache_vData[0] = new SIndexBackTestData();
    }

    public SIndexBackTestData[] vData = null;

    public SIndexBackTest() {
    }

    public SIndexBackTest(SIndexBackTestData[] vData) {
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

        // The JceStruct array returned by the reader is cast to the record type.
        this.vData = (SIndexBackTestData[]) ((JceStruct[]) ios.read(cache_vData, 1, false));
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
