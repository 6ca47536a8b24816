/*
 * Holds a block's up, down and unchanged counts and its leading stock's code, name, current price
 * and close, and moves them to and from a JCE stream. The three counts and two prices are always
 * written under tags 0 to 2 and 5 to 6. The two strings are written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Block (sector) block of HStockHq: rising/falling/unchanged counts and the leading stock.
 * Fields 0 to 6.
 */
public final class HBlockHq extends JceStruct {
    public int iUpNum = 0;
    public int iDownNum = 0;
    public int iEqualNum = 0;
    public String sHeadCode = "";
    public String sHeadName = "";
    public double fHeadNow = 0.0;
    public double fHeadClose = 0.0;

    public HBlockHq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.iUpNum, 0);
        _os.write(this.iDownNum, 1);
        _os.write(this.iEqualNum, 2);
        // Strings are guarded against null because the stream cannot take a null string; the
        // counts and prices need no guard as primitives.
        if (this.sHeadCode != null) {
            _os.write(this.sHeadCode, 3);
        }
        if (this.sHeadName != null) {
            _os.write(this.sHeadName, 4);
        }
        _os.write(this.fHeadNow, 5);
        _os.write(this.fHeadClose, 6);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iUpNum = _is.read(this.iUpNum, 0, false);
        this.iDownNum = _is.read(this.iDownNum, 1, false);
        this.iEqualNum = _is.read(this.iEqualNum, 2, false);
        // Strings come back through readString instead of read, so they need no template value.
        this.sHeadCode = _is.readString(3, false);
        this.sHeadName = _is.readString(4, false);
        this.fHeadNow = _is.read(this.fHeadNow, 5, false);
        this.fHeadClose = _is.read(this.fHeadClose, 6, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
