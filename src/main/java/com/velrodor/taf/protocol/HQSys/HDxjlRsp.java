/*
 * Response holding one array of HDxjl records under tag 1. The array is written only when it is
 * non-null and is read back through the shared one-element cacheVDxjl.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HDxjlRsp extends JceStruct {
    static HDxjl[] cacheVDxjl;

    static {
        // The single default HDxjl gives read an element of the right type for tag 1.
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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != vDxjl) {
            _os.write(vDxjl, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        vDxjl = (HDxjl[]) (HDxjl[]) _is.read(cacheVDxjl, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
