/*
 * Holds the K-line bars as one HAnalyData array under tag 0, written only when non-null. readFrom
 * decodes it with a shared one-element template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * K-line bars. Field 0.
 */
public final class HKLineDataRsp extends JceStruct {
    /**
     * Shared template whose single HAnalyData tells read the array's element type.
     */
    static HAnalyData[] cache_vAnalyData = new HAnalyData[]{new HAnalyData()};

    public HAnalyData[] vAnalyData = null;

    public HKLineDataRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.vAnalyData != null) {
            _os.write(this.vAnalyData, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vAnalyData = (HAnalyData[]) _is.read(cache_vAnalyData, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
