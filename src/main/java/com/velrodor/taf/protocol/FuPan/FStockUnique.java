package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class FStockUnique extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";

    public FStockUnique() {
    }

    public FStockUnique(int iMarket, String sCode) {
        this.iMarket = iMarket;
        this.sCode = sCode;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(iMarket, 0);
        // A null sCode is left out rather than written.
        if (sCode != null) {
            _os.a(sCode, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        iMarket = _is.a(iMarket, 0, false);
        // iMarket's current value is passed in, but sCode's is not. A read therefore always
        // replaces sCode with what the call returns.
        sCode = _is.a(1, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
