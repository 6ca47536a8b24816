package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Quotes of a list of stocks; eHqData picks the blocks, ePushFlag asks for pushes. Fields 0 to 3.
 */
public final class HStockHqReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HStockUnique[] cache_vStock = new HStockUnique[]{new HStockUnique()};

    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;
    public int eHqData = 0;
    public int ePushFlag = 0;

    public HStockHqReq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.a(this.stHeader, 0);
        }
        if (this.vStock != null) {
            _os.a(this.vStock, 1);
        }
        _os.a(this.eHqData, 2);
        _os.a(this.ePushFlag, 3);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.vStock = (HStockUnique[]) _is.a(cache_vStock, 1, false);
        this.eHqData = _is.a(this.eHqData, 2, false);
        this.ePushFlag = _is.a(this.ePushFlag, 3, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
