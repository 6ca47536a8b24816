package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * The related item and the premium rate (percent). Fields 0 and 1.
 */
public final class HStockAHRsp extends JceStruct {
    static HAHItem cache_stItem = new HAHItem();

    public HAHItem stItem = null;
    public double fPremiumRate = 0.0;

    public HStockAHRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.stItem != null) {
            _os.a(this.stItem, 0);
        }
        _os.a(this.fPremiumRate, 1);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stItem = (HAHItem) _is.a(cache_stItem, 0, false);
        this.fPremiumRate = _is.a(this.fPremiumRate, 1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
