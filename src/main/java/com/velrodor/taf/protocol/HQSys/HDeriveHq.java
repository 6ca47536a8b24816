/*
 * Holds a stock's derived quote values (status code, volume ratio, rise speed, buy and sell
 * averages, and buy and sell price-level counts and volumes) and moves them to and from a JCE
 * stream. All nine fields are primitives, so writeTo always writes every one under tags 0 to 8
 * with no null checks. readFrom reads each tag back, passing the current field value to read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream _os) {
        // The precision flag stored on the last readFrom is handed to beginStruct, so a decoded
        // and re-encoded struct carries the same flag.
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.eStatus, 0);
        _os.write(this.dLiangBi, 1);
        _os.write(this.dUpSpeed, 2);
        _os.write(this.dBuyAvg, 3);
        _os.write(this.dSellAvg, 4);
        _os.write(this.lBuyPriceNum, 5);
        _os.write(this.lSellPriceNum, 6);
        _os.write(this.lBuyVol, 7);
        _os.write(this.lSellVol, 8);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.eStatus = _is.read(this.eStatus, 0, false);
        this.dLiangBi = _is.read(this.dLiangBi, 1, false);
        this.dUpSpeed = _is.read(this.dUpSpeed, 2, false);
        this.dBuyAvg = _is.read(this.dBuyAvg, 3, false);
        this.dSellAvg = _is.read(this.dSellAvg, 4, false);
        this.lBuyPriceNum = _is.read(this.lBuyPriceNum, 5, false);
        this.lSellPriceNum = _is.read(this.lSellPriceNum, 6, false);
        this.lBuyVol = _is.read(this.lBuyVol, 7, false);
        this.lSellVol = _is.read(this.lSellVol, 8, false);
        // endStruct's result replaces the precision flag, closing the round trip that writeTo
        // starts.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
