package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Minute data of the iNum days up to iDate. Fields 0 to 3.
 */
public final class HHisMinBatchReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iDate = 0;
    public int iNum = 0;

    public HHisMinBatchReq() {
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
        _os.a(this.iDate, 2);
        _os.a(this.iNum, 3);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.sCode = _is.a(1, false);
        this.iDate = _is.a(this.iDate, 2, false);
        this.iNum = _is.a(this.iNum, 3, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
