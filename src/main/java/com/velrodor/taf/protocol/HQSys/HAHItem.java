package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * One side (A or H share) of an A+H pair. Fields 0 to 5.
 */
public final class HAHItem extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double fNowPrice = 0.0;
    public double fChg = 0.0;
    public double dChangeValue = 0.0;

    public HAHItem() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.shtMarket, 0);
        if (this.sCode != null) {
            _os.a(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.a(this.sName, 2);
        }
        _os.a(this.fNowPrice, 3);
        _os.a(this.fChg, 4);
        _os.a(this.dChangeValue, 5);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.shtMarket = _is.a(this.shtMarket, 0, false);
        this.sCode = _is.a(1, false);
        this.sName = _is.a(2, false);
        this.fNowPrice = _is.a(this.fNowPrice, 3, false);
        this.fChg = _is.a(this.fChg, 4, false);
        this.dChangeValue = _is.a(this.dChangeValue, 5, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
