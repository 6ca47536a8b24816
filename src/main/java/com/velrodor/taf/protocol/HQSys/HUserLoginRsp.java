package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Level-2 login result: eStatus 0 success, 3 kicked off, other values failed. Field 0.
 */
public final class HUserLoginRsp extends JceStruct {
    public int eStatus = 0;

    public HUserLoginRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.eStatus, 0);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.eStatus = _is.a(this.eStatus, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
