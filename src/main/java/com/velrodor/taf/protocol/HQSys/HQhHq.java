package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Futures block of HStockHq: previous settlement, lot size and open interest. Fields 0 to 2.
 */
public final class HQhHq extends JceStruct {
    public double dPreSettlementPrice = 0.0;
    public int iEveryHand = 0;
    public double dOpenInterest = 0.0;

    public HQhHq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.dPreSettlementPrice, 0);
        _os.a(this.iEveryHand, 1);
        _os.a(this.dOpenInterest, 2);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.dPreSettlementPrice = _is.a(this.dPreSettlementPrice, 0, false);
        this.iEveryHand = _is.a(this.iEveryHand, 1, false);
        this.dOpenInterest = _is.a(this.dOpenInterest, 2, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
