package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Asks for the RMB central parity rate. Field 0.
 */
public final class RmbCentralParitReq extends JceStruct {
    public String sBusId = "";

    public RmbCentralParitReq() {
    }

    public RmbCentralParitReq(String sBusId) {
        this.sBusId = sBusId;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.sBusId != null) {
            _os.a(this.sBusId, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.sBusId = _is.a(0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
