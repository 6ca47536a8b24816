/*
 * Response structure wrapping one list of HStockHq entries under tag 0. It is written only when
 * present and is read back with the same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Quotes of the blocks that hold the stock (each with its stBlockHq). Field 0.
 */
public final class HStock2BlockRsp extends JceStruct {
    /**
     * Single-element array passed to read so that the result can be cast to HStockHq[].
     */
    static HStockHq[] cache_vBlock = new HStockHq[]{new HStockHq()};

    public HStockHq[] vBlock = null;

    public HStock2BlockRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null list writes an empty struct instead of failing.
        if (this.vBlock != null) {
            _os.write(this.vBlock, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vBlock = (HStockHq[]) _is.read(cache_vBlock, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
