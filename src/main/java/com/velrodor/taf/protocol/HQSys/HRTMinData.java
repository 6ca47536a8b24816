package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * One minute of intraday data. Fields 0 to 7.
 */
public final class HRTMinData extends JceStruct {
    public short shtMinute = 0;
    public double fNow = 0.0;
    public double fAverage = 0.0;
    public long uiNowVol = 0L;
    public long uiBuyv = 0L;
    public long uiSellv = 0L;
    public double dAmount = 0.0;
    public long uiVolInStock = 0L;

    public HRTMinData() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.shtMinute, 0);
        _os.a(this.fNow, 1);
        _os.a(this.fAverage, 2);
        _os.a(this.uiNowVol, 3);
        _os.a(this.uiBuyv, 4);
        _os.a(this.uiSellv, 5);
        _os.a(this.dAmount, 6);
        _os.a(this.uiVolInStock, 7);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.shtMinute = _is.a(this.shtMinute, 0, false);
        this.fNow = _is.a(this.fNow, 1, false);
        this.fAverage = _is.a(this.fAverage, 2, false);
        this.uiNowVol = _is.a(this.uiNowVol, 3, false);
        this.uiBuyv = _is.a(this.uiBuyv, 4, false);
        this.uiSellv = _is.a(this.uiSellv, 5, false);
        this.dAmount = _is.a(this.dAmount, 6, false);
        this.uiVolInStock = _is.a(this.uiVolInStock, 7, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
