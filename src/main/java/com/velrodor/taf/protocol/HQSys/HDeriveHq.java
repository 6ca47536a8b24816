package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Derived quote block of HStockHq: status, volume ratio, speed and order book averages.
 * Fields 0 to 8.
 */
public final class HDeriveHq extends JceStruct {
    public int eStatus = 0;
    public double dLiangBi = 0.0;
    public double dUpSpeed = 0.0;
    public double dBuyAvg = 0.0;
    public double dSellAvg = 0.0;
    public long lBuyPriceNum = 0L;
    public long lSellPriceNum = 0L;
    public long lBuyVol = 0L;
    public long lSellVol = 0L;

    public HDeriveHq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.eStatus, 0);
        _os.a(this.dLiangBi, 1);
        _os.a(this.dUpSpeed, 2);
        _os.a(this.dBuyAvg, 3);
        _os.a(this.dSellAvg, 4);
        _os.a(this.lBuyPriceNum, 5);
        _os.a(this.lSellPriceNum, 6);
        _os.a(this.lBuyVol, 7);
        _os.a(this.lSellVol, 8);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.eStatus = _is.a(this.eStatus, 0, false);
        this.dLiangBi = _is.a(this.dLiangBi, 1, false);
        this.dUpSpeed = _is.a(this.dUpSpeed, 2, false);
        this.dBuyAvg = _is.a(this.dBuyAvg, 3, false);
        this.dSellAvg = _is.a(this.dSellAvg, 4, false);
        this.lBuyPriceNum = _is.a(this.lBuyPriceNum, 5, false);
        this.lSellPriceNum = _is.a(this.lSellPriceNum, 6, false);
        this.lBuyVol = _is.a(this.lBuyVol, 7, false);
        this.lSellVol = _is.a(this.lSellVol, 8, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
