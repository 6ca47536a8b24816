/*
 * Wraps a single string under tag 0 for writing and reading; the one-argument constructor only
 * sets that field.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Asks for the RMB central parity rate. Field 0.
 */
public final class RmbCentralParitReq extends JceStruct {
    public String sBusId = "";

    public RmbCentralParitReq() {
    }

    /**
     * Accepts null, in which case writeTo emits a struct with nothing between its begin and end.
     */
    public RmbCentralParitReq(String sBusId) {
        this.sBusId = sBusId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.sBusId != null) {
            _os.write(this.sBusId, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Must stay on tag 0 to match the tag writeTo uses.
        this.sBusId = _is.readString(0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
