package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * A+H pair list sorted by a column. Fields 0 to 4.
 */
public final class HStockAHListReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public short shtStartxh = 0;
    public short shtWantNum = 0;
    public int eColumn = 0;
    public int eSort = 0;

    public HStockAHListReq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.a(this.stHeader, 0);
        }
        _os.a(this.shtStartxh, 1);
        _os.a(this.shtWantNum, 2);
        _os.a(this.eColumn, 3);
        _os.a(this.eSort, 4);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.shtStartxh = _is.a(this.shtStartxh, 1, false);
        this.shtWantNum = _is.a(this.shtWantNum, 2, false);
        this.eColumn = _is.a(this.eColumn, 3, false);
        this.eSort = _is.a(this.eSort, 4, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
