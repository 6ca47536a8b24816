/*
 * Encodes an int result, a float rate and a string message under tags 0, 1 and 2, and reads them
 * back under the same tags in the same order.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Result code, rate and message. Fields 0 to 2.
 */
public final class RmbCentralParitRsp extends JceStruct {
    public int iRet = 0;
    public float fPrice = 0.0f;
    public String sMsg = "";

    public RmbCentralParitRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        // The float is always written, even at its 0.0f default; in this method only a null
        // message is skipped.
        _os.write(this.fPrice, 1);
        if (this.sMsg != null) {
            _os.write(this.sMsg, 2);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iRet = _is.read(this.iRet, 0, false);
        // Passes the current fPrice to read together with tag 1, mirroring the write above.
        this.fPrice = _is.read(this.fPrice, 1, false);
        this.sMsg = _is.readString(2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
