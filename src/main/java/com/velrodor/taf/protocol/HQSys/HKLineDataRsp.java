package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * K-line bars. Field 0.
 */
public final class HKLineDataRsp extends JceStruct {
    static HAnalyData[] cache_vAnalyData = new HAnalyData[]{new HAnalyData()};

    public HAnalyData[] vAnalyData = null;

    public HKLineDataRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.vAnalyData != null) {
            _os.a(this.vAnalyData, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vAnalyData = (HAnalyData[]) _is.a(cache_vAnalyData, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
