package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Intraday minute data of one day with its previous close. Fields 0 to 2.
 */
public final class HRTMinDataRsp extends JceStruct {
    static HRTMinData[] cache_vRTMinData = new HRTMinData[]{new HRTMinData()};

    public int iDate = 0;
    public double dClose = 0.0;
    public HRTMinData[] vRTMinData = null;

    public HRTMinDataRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.iDate, 0);
        _os.a(this.dClose, 1);
        if (this.vRTMinData != null) {
            _os.a(this.vRTMinData, 2);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.iDate = _is.a(this.iDate, 0, false);
        this.dClose = _is.a(this.dClose, 1, false);
        this.vRTMinData = (HRTMinData[]) _is.a(cache_vRTMinData, 2, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
