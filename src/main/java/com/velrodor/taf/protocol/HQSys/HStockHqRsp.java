package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Quotes of the requested stocks. Field 0.
 */
public final class HStockHqRsp extends JceStruct {
    static HStockHq[] cache_vStockHq = new HStockHq[]{new HStockHq()};

    public HStockHq[] vStockHq = null;

    public HStockHqRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.vStockHq != null) {
            _os.a(this.vStockHq, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vStockHq = (HStockHq[]) _is.a(cache_vStockHq, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
