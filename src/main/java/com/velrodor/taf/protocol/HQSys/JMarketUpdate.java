package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Changed stocks of one market. Field 0.
 */
public final class JMarketUpdate extends JceStruct {
    static JStockUpdate[] cache_vStockUpdate = new JStockUpdate[]{new JStockUpdate()};

    public JStockUpdate[] vStockUpdate = null;

    public JMarketUpdate() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.vStockUpdate != null) {
            _os.a(this.vStockUpdate, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vStockUpdate = (JStockUpdate[]) _is.a(cache_vStockUpdate, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
