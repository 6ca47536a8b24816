package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Broker queue of one stock. Fields 0 and 1.
 */
public final class HBrokerQueueReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HStockUnique cache_stock = new HStockUnique();

    public HeaderInfo stHeader = null;
    public HStockUnique stock = null;

    public HBrokerQueueReq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.a(this.stHeader, 0);
        }
        if (this.stock != null) {
            _os.a(this.stock, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.stock = (HStockUnique) _is.a(cache_stock, 1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
