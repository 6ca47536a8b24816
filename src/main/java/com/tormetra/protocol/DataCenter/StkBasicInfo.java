package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Code and short name of one security. Fields 0 and 1.
 */
public final class StkBasicInfo extends JceStruct {
    public String sSecCode = "";
    public String sSecShortName = "";

    public StkBasicInfo() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.sSecCode != null) {
            _os.a(this.sSecCode, 0);
        }
        if (this.sSecShortName != null) {
            _os.a(this.sSecShortName, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.sSecCode = _is.a(0, false);
        this.sSecShortName = _is.a(1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
