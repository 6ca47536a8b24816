/*
 * A pair of ints, a type under tag 0 and its status under tag 1. Both are always written and read
 * back by the same tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Trading status of one stock type in HRegStatusRsp. Fields 0 and 1.
 */
public final class HTypeStatusData extends JceStruct {
    public int eType = 0;
    public int iStatus = 0;

    public HTypeStatusData() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.eType, 0);
        _os.write(this.iStatus, 1);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // isRequire is false on both reads, so a missing tag does not fail the decode.
        this.eType = _is.read(this.eType, 0, false);
        this.iStatus = _is.read(this.iStatus, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
