package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Result code, rate and message. Fields 0 to 2.
 */
public final class RmbCentralParitRsp extends JceStruct {
    public int iRet = 0;
    public float fPrice = 0.0f;
    public String sMsg = "";

    public RmbCentralParitRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.iRet, 0);
        _os.a(this.fPrice, 1);
        if (this.sMsg != null) {
            _os.a(this.sMsg, 2);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.iRet = _is.a(this.iRet, 0, false);
        this.fPrice = _is.a(this.fPrice, 1, false);
        this.sMsg = _is.a(2, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
