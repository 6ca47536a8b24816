package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Quotes of the blocks that hold the stock (each with its stBlockHq). Field 0.
 */
public final class HStock2BlockRsp extends JceStruct {
    static HStockHq[] cache_vBlock = new HStockHq[]{new HStockHq()};

    public HStockHq[] vBlock = null;

    public HStock2BlockRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.vBlock != null) {
            _os.a(this.vBlock, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vBlock = (HStockHq[]) _is.a(cache_vBlock, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
