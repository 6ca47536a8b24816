/*
 * Carries one futures quote block as a JCE structure. writeTo emits the three numeric fields under
 * their tags, and readFrom reads them back in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.dPreSettlementPrice, 0);
        _os.write(this.iEveryHand, 1);
        _os.write(this.dOpenInterest, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.dPreSettlementPrice = _is.read(this.dPreSettlementPrice, 0, false);
        this.iEveryHand = _is.read(this.iEveryHand, 1, false);
        this.dOpenInterest = _is.read(this.dOpenInterest, 2, false);
        // Stores what endStruct returns, so a later writeTo hands the same value to beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
