/*
 * Response wrapping an array of HStockHq quotes under tag 0. It has the same layout as HStockHqRsp
 * but its own field name.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Quotes of a stock list. Field 0.
 */
public final class HType2StockRsp extends JceStruct {
    /**
     * Prototype telling read that tag 0 holds HStockHq elements. It is shared across instances.
     */
    static HStockHq[] cache_vStock = new HStockHq[]{new HStockHq()};

    public HStockHq[] vStock = null;

    public HType2StockRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.vStock != null) {
            _os.write(this.vStock, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vStock = (HStockHq[]) _is.read(cache_vStock, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
