/*
 * JCE struct for one share of a pair: market, code, name and three doubles under tags 0 to 5.
 * writeTo writes each field under its tag, and readFrom reads all of them as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * One side (A or H share) of an A+H pair. Fields 0 to 5.
 */
public final class HAHItem extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double fNowPrice = 0.0;
    public double fChg = 0.0;
    public double dChangeValue = 0.0;

    public HAHItem() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.shtMarket, 0);
        // Null strings are left out rather than written. The "" defaults mean a new object writes
        // all six tags.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.fNowPrice, 3);
        _os.write(this.fChg, 4);
        _os.write(this.dChangeValue, 5);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        // Strings take whatever readString returns for the tag, rather than defaulting to the
        // current value as the numbers do.
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.fNowPrice = _is.read(this.fNowPrice, 3, false);
        this.fChg = _is.read(this.fChg, 4, false);
        this.dChangeValue = _is.read(this.dChangeValue, 5, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
