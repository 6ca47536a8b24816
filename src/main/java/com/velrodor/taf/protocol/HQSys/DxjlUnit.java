package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Count, volume and amount of one money-flow class. Fields 0 to 2.
 */
public final class DxjlUnit extends JceStruct {
    public int iCount = 0;
    public double dVol = 0.0;
    public double dAmt = 0.0;

    public DxjlUnit() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.iCount, 0);
        _os.a(this.dVol, 1);
        _os.a(this.dAmt, 2);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.iCount = _is.a(this.iCount, 0, false);
        this.dVol = _is.a(this.dVol, 1, false);
        this.dAmt = _is.a(this.dAmt, 2, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
