package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Base data of the requested stocks. Field 0.
 */
public final class HStockBaseInfoRsp extends JceStruct {
    static HStockBaseInfo[] cache_vStockInfo = new HStockBaseInfo[]{new HStockBaseInfo()};

    public HStockBaseInfo[] vStockInfo = null;

    public HStockBaseInfoRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.vStockInfo != null) {
            _os.a(this.vStockInfo, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vStockInfo = (HStockBaseInfo[]) _is.a(cache_vStockInfo, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
