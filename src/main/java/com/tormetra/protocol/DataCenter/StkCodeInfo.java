package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * A stock code with its code type. Fields 0 and 1.
 */
public final class StkCodeInfo extends JceStruct {
    public String sSecCode = "";
    public int iCodeType = 0;

    public StkCodeInfo() {
    }

    public StkCodeInfo(String sSecCode, int iCodeType) {
        this.sSecCode = sSecCode;
        this.iCodeType = iCodeType;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.sSecCode != null) {
            _os.a(this.sSecCode, 0);
        }
        _os.a(this.iCodeType, 1);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.sSecCode = _is.a(0, false);
        this.iCodeType = _is.a(this.iCodeType, 1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
