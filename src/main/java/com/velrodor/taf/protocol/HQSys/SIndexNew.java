/*
 * Wraps an array of SIndexDataNew rows at tag 1, written only when non-null and read as optional.
 * It is the value type in the maps of SGetIndexRsp and SGetRtMinIndexRsp.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexNew extends JceStruct {
    /**
     * One-element prototype array that tells the reader which struct to build for each row.
     */
    static SIndexDataNew[] cache_vData = new SIndexDataNew[1];

    static {
        cache_vData[0] = new SIndexDataNew();
    }

    public SIndexDataNew[] vData = null;

    public SIndexNew() {
    }

    public SIndexNew(SIndexDataNew[] vData) {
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

        // The JceStruct array from the reader is cast to the SIndexDataNew array type.
        this.vData = (SIndexDataNew[]) ((JceStruct[]) ios.read(cache_vData, 1, false));
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
