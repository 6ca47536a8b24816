package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * A date (yyyyMMdd) and a time (HHmm). Fields 0 and 1.
 */
public final class DateTime extends JceStruct {
    public int iDate = 0;
    public short shtTime = 0;

    public DateTime() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.iDate, 0);
        _os.a(this.shtTime, 1);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.iDate = _is.a(this.iDate, 0, false);
        this.shtTime = _is.a(this.shtTime, 1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
