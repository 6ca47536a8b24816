package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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
    public byte cCoinType = 0;
    public double dZGB = 0.0;
    public double fCirculationStocks = 0.0;
    public byte bMarginMark = 0;
    public byte bSecuritiesMark = 0;
    public int eTarget = 0;

    public HStockBaseInfo() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.a(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.a(this.sName, 2);
        }
        _os.a(this.iType, 3);
        _os.a(this.dNetValue, 4);
        _os.a(this.dDTSY, 5);
        _os.a(this.cCoinType, 6);
        _os.a(this.dZGB, 7);
        _os.a(this.fCirculationStocks, 8);
        _os.a(this.bMarginMark, 9);
        _os.a(this.bSecuritiesMark, 10);
        _os.a(this.eTarget, 11);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.shtSetcode = _is.a(this.shtSetcode, 0, false);
        this.sCode = _is.a(1, false);
        this.sName = _is.a(2, false);
        this.iType = _is.a(this.iType, 3, false);
        this.dNetValue = _is.a(this.dNetValue, 4, false);
        this.dDTSY = _is.a(this.dDTSY, 5, false);
        this.cCoinType = _is.a(this.cCoinType, 6, false);
        this.dZGB = _is.a(this.dZGB, 7, false);
        this.fCirculationStocks = _is.a(this.fCirculationStocks, 8, false);
        this.bMarginMark = _is.a(this.bMarginMark, 9, false);
        this.bSecuritiesMark = _is.a(this.bSecuritiesMark, 10, false);
        this.eTarget = _is.a(this.eTarget, 11, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
