package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Stocks of the given blocks, sorted by a column, up to iWantNum. Fields 0 to 5.
 */
public final class HBlock2StockReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static String[] cache_vBlockCode = new String[]{""};

    public HeaderInfo stHeader = null;
    public String[] vBlockCode = null;
    public int eColumn = 0;
    public int eSort = 0;
    public int iWantNum = 0;
    public int eHqData = 0;

    public HBlock2StockReq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.a(this.stHeader, 0);
        }
        if (this.vBlockCode != null) {
            _os.a(this.vBlockCode, 1);
        }
        _os.a(this.eColumn, 2);
        _os.a(this.eSort, 3);
        _os.a(this.iWantNum, 4);
        _os.a(this.eHqData, 5);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.vBlockCode = (String[]) _is.a(cache_vBlockCode, 1, false);
        this.eColumn = _is.a(this.eColumn, 2, false);
        this.eSort = _is.a(this.eSort, 3, false);
        this.iWantNum = _is.a(this.iWantNum, 4, false);
        this.eHqData = _is.a(this.eHqData, 5, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
