/*
 * Identifies a security by a market number and a code string, serialized as JCE tags 0 and 1.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FStockUnique extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";

    public FStockUnique() {
    }

    public FStockUnique(int iMarket, String sCode) {
        this.iMarket = iMarket;
        this.sCode = sCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(iMarket, 0);
        // A null code is skipped rather than written, so tag 1 is then absent from the output; the
        // read side marks the tag as optional so it accepts that.
        if (sCode != null) {
            _os.write(sCode, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        iMarket = _is.read(iMarket, 0, false);
        sCode = _is.readString(1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
