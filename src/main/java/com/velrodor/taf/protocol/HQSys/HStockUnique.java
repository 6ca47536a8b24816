/*
 * Key of one stock: a market short under tag 0 and a code string under tag 1. It is the element
 * type of HStockHqReq.vStock.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * One stock key: market (setcode) and code. Fields 0 and 1.
 */
public final class HStockUnique extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";

    public HStockUnique() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // The market is always written, even as 0. The code is skipped when null, so the receiver
        // then sees no tag 1.
        _os.write(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
