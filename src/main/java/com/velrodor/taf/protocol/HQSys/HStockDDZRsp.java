package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * DDZ rows. Field 0.
 */
public final class HStockDDZRsp extends JceStruct {
    static HDDZData[] cache_vDDZData = new HDDZData[]{new HDDZData()};

    public HDDZData[] vDDZData = null;

    public HStockDDZRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.vDDZData != null) {
            _os.a(this.vDDZData, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vDDZData = (HDDZData[]) _is.a(cache_vDDZData, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
