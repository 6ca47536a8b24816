package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Simple quote block of HStockHq: prices, change, amplitude, volume and amount. Fields 0 to 9.
 */
public final class HSimHq extends JceStruct {
    public double fNowPrice = 0.0;
    public double fChgValue = 0.0;
    public double fChgRatio = 0.0;
    public double fZhenfu = 0.0;
    public double fOpen = 0.0;
    public double fHigh = 0.0;
    public double fLow = 0.0;
    public double fClose = 0.0;
    public long lVolume = 0L;
    public double fAmount = 0.0;

    public HSimHq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.fNowPrice, 0);
        _os.a(this.fChgValue, 1);
        _os.a(this.fChgRatio, 2);
        _os.a(this.fZhenfu, 3);
        _os.a(this.fOpen, 4);
        _os.a(this.fHigh, 5);
        _os.a(this.fLow, 6);
        _os.a(this.fClose, 7);
        _os.a(this.lVolume, 8);
        _os.a(this.fAmount, 9);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.fNowPrice = _is.a(this.fNowPrice, 0, false);
        this.fChgValue = _is.a(this.fChgValue, 1, false);
        this.fChgRatio = _is.a(this.fChgRatio, 2, false);
        this.fZhenfu = _is.a(this.fZhenfu, 3, false);
        this.fOpen = _is.a(this.fOpen, 4, false);
        this.fHigh = _is.a(this.fHigh, 5, false);
        this.fLow = _is.a(this.fLow, 6, false);
        this.fClose = _is.a(this.fClose, 7, false);
        this.lVolume = _is.a(this.lVolume, 8, false);
        this.fAmount = _is.a(this.fAmount, 9, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
