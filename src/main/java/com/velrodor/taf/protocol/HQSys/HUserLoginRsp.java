/*
 * Login result: a single status int under tag 0, always written and read back with no further
 * checks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Level-2 login result: eStatus 0 success, 3 kicked off, other values failed. Field 0.
 */
public final class HUserLoginRsp extends JceStruct {
    /**
     * This class only carries the status; acting on the value is left to the caller.
     */
    public int eStatus = 0;

    public HUserLoginRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.eStatus, 0);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.eStatus = _is.read(this.eStatus, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
