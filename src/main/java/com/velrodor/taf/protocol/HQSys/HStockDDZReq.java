package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * DDZ data of a stock from shtStartxh, shtWantNum rows. Fields 0 to 4.
 */
public final class HStockDDZReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int eType = 0;
    public short shtStartxh = 0;
    public short shtWantNum = 0;

    public HStockDDZReq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.a(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.a(this.sCode, 1);
        }
        _os.a(this.eType, 2);
        _os.a(this.shtStartxh, 3);
        _os.a(this.shtWantNum, 4);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.sCode = _is.a(1, false);
        this.eType = _is.a(this.eType, 2, false);
        this.shtStartxh = _is.a(this.shtStartxh, 3, false);
        this.shtWantNum = _is.a(this.shtWantNum, 4, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
