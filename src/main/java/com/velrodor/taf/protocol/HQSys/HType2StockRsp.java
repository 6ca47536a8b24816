package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Quotes of a stock list. Field 0.
 */
public final class HType2StockRsp extends JceStruct {
    static HStockHq[] cache_vStock = new HStockHq[]{new HStockHq()};

    public HStockHq[] vStock = null;

    public HType2StockRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.vStock != null) {
            _os.a(this.vStock, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vStock = (HStockHq[]) _is.a(cache_vStock, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
