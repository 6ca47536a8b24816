/*
 * Holds a broker-queue request made of a header and one HStockUnique stock, and moves it to and
 * from a JCE stream under tags 0 and 1. Either part is left out when null. readFrom reads both
 * through shared static prototype instances.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Broker queue of one stock. Fields 0 and 1.
 */
public final class HBrokerQueueReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Shared by all instances and used only as the HStockUnique type prototype for tag 1.
     */
    static HStockUnique cache_stock = new HStockUnique();

    public HeaderInfo stHeader = null;
    public HStockUnique stock = null;

    public HBrokerQueueReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.stock != null) {
            _os.write(this.stock, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.stock = (HStockUnique) _is.read(cache_stock, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
