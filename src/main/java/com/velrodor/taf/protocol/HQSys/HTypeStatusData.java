package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Trading status of one stock type in HRegStatusRsp. Fields 0 and 1.
 */
public final class HTypeStatusData extends JceStruct {
    public int eType = 0;
    public int iStatus = 0;

    public HTypeStatusData() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.eType, 0);
        _os.a(this.iStatus, 1);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.eType = _is.a(this.eType, 0, false);
        this.iStatus = _is.a(this.iStatus, 1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
