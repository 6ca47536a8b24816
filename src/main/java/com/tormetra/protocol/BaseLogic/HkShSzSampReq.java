/*
 * Serializes an int under tag 0 and a string under tag 1, and reads them back from the same tags,
 * so writeTo and readFrom must keep their tag numbers in step.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Asks for the sample stock codes of one stock type. Fields 0 and 1.
 */
public final class HkShSzSampReq extends JceStruct {
    public int iStktype = 0;
    public String sBusId = "";

    public HkShSzSampReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.iStktype, 0);
        // A null sBusId is left out of the output, while iStktype is always written.
        if (this.sBusId != null) {
            _os.write(this.sBusId, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iStktype = _is.read(this.iStktype, 0, false);
        this.sBusId = _is.readString(1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
