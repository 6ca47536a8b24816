package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * A+H pairs. Field 0.
 */
public final class HStockAHListRsp extends JceStruct {
    static HAHStock[] cache_vAHStock = new HAHStock[]{new HAHStock()};

    public HAHStock[] vAHStock = null;

    public HStockAHListRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.vAHStock != null) {
            _os.a(this.vAHStock, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vAHStock = (HAHStock[]) _is.a(cache_vAHStock, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
