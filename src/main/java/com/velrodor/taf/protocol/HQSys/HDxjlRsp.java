package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class HDxjlRsp extends JceStruct {
    static HDxjl[] cacheVDxjl;

    static {
        cacheVDxjl = new HDxjl[1];
        HDxjl tmpVDxjl = new HDxjl();
        cacheVDxjl[0] = tmpVDxjl;
    }

    public HDxjl[] vDxjl = null;

    public HDxjlRsp() {
    }

    public HDxjlRsp(HDxjl[] vDxjl) {
        this.vDxjl = vDxjl;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // A null vDxjl is left out, so the output then carries no numbered field.
        if (null != vDxjl) {
            _os.a(vDxjl, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        vDxjl = (HDxjl[]) (HDxjl[]) _is.a(cacheVDxjl, 1, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
