/*
 * Holds one stock's base values as a JCE structure of twelve fields. writeTo skips only the two
 * strings when they are null and always writes the numeric and byte fields. readFrom reads every
 * field back under the tag writeTo used and keeps endStruct's precision value for re-encoding.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Base data of one stock (HStockBaseInfoRsp). The marks hold 'Y'/'T' when set. Fields 0 to 11.
 */
public final class HStockBaseInfo extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public int iType = 0;
    public double dNetValue = 0.0;
    public double dDTSY = 0.0;
    /**
     * cCoinType, bMarginMark and bSecuritiesMark are single bytes. A character such as 'Y' (89) or
     * 'T' (84) fits, since its code is below 128.
     */
    public byte cCoinType = 0;
    public double dZGB = 0.0;
    public double fCirculationStocks = 0.0;
    public byte bMarginMark = 0;
    public byte bSecuritiesMark = 0;
    public int eTarget = 0;

    public HStockBaseInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.shtSetcode, 0);
        // A null code or name leaves tag 1 or tag 2 out of the encoding. Every later tag is still
        // written.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.iType, 3);
        _os.write(this.dNetValue, 4);
        _os.write(this.dDTSY, 5);
        _os.write(this.cCoinType, 6);
        _os.write(this.dZGB, 7);
        _os.write(this.fCirculationStocks, 8);
        _os.write(this.bMarginMark, 9);
        _os.write(this.bSecuritiesMark, 10);
        _os.write(this.eTarget, 11);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Reads follow tags 0 to 11 in writeTo's order. A tag mismatch here would move values into
        // the wrong fields.
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.iType = _is.read(this.iType, 3, false);
        this.dNetValue = _is.read(this.dNetValue, 4, false);
        this.dDTSY = _is.read(this.dDTSY, 5, false);
        this.cCoinType = _is.read(this.cCoinType, 6, false);
        this.dZGB = _is.read(this.dZGB, 7, false);
        this.fCirculationStocks = _is.read(this.fCirculationStocks, 8, false);
        this.bMarginMark = _is.read(this.bMarginMark, 9, false);
        this.bSecuritiesMark = _is.read(this.bSecuritiesMark, 10, false);
        this.eTarget = _is.read(this.eTarget, 11, false);
        // Keeps endStruct's result so that the next writeTo passes it to beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
