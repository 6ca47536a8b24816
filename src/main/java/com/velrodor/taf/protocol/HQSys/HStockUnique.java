package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * One stock key: market (setcode) and code. Fields 0 and 1.
 */
public final class HStockUnique extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";

    public HStockUnique() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.a(this.sCode, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.shtSetcode = _is.a(this.shtSetcode, 0, false);
        this.sCode = _is.a(1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
