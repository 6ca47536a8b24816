package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Block (sector) block of HStockHq: rising/falling/unchanged counts and the leading stock.
 * Fields 0 to 6.
 */
public final class HBlockHq extends JceStruct {
    public int iUpNum = 0;
    public int iDownNum = 0;
    public int iEqualNum = 0;
    public String sHeadCode = "";
    public String sHeadName = "";
    public double fHeadNow = 0.0;
    public double fHeadClose = 0.0;

    public HBlockHq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.iUpNum, 0);
        _os.a(this.iDownNum, 1);
        _os.a(this.iEqualNum, 2);
        if (this.sHeadCode != null) {
            _os.a(this.sHeadCode, 3);
        }
        if (this.sHeadName != null) {
            _os.a(this.sHeadName, 4);
        }
        _os.a(this.fHeadNow, 5);
        _os.a(this.fHeadClose, 6);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.iUpNum = _is.a(this.iUpNum, 0, false);
        this.iDownNum = _is.a(this.iDownNum, 1, false);
        this.iEqualNum = _is.a(this.iEqualNum, 2, false);
        this.sHeadCode = _is.a(3, false);
        this.sHeadName = _is.a(4, false);
        this.fHeadNow = _is.a(this.fHeadNow, 5, false);
        this.fHeadClose = _is.a(this.fHeadClose, 6, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
