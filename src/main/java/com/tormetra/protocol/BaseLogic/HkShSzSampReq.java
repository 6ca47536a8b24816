package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Asks for the sample stock codes of one stock type. Fields 0 and 1.
 */
public final class HkShSzSampReq extends JceStruct {
    public int iStktype = 0;
    public String sBusId = "";

    public HkShSzSampReq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.iStktype, 0);
        if (this.sBusId != null) {
            _os.a(this.sBusId, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.iStktype = _is.a(this.iStktype, 0, false);
        this.sBusId = _is.a(1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
