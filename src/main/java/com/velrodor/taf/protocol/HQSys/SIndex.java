/*
 * Wraps an array of SIndexData rows at tag 1, with the same layout as SGetIndexByIntervalRsp. It
 * serves as the value type in SGetIndexDataRsp's map.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndex extends JceStruct {
    /**
     * One-element prototype array that supplies the element struct type when decoding.
     */
    static SIndexData[] cache_vData = new SIndexData[1];

    static {
        cache_vData[0] = new SIndexData();
    }

    public SIndexData[] vData = null;

    public SIndex() {
    }

    public SIndex(SIndexData[] vData) {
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

        // Optional read, so an SIndex without tag 1 still decodes.
        this.vData = (SIndexData[]) ((JceStruct[]) ios.read(cache_vData, 1, false));
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
