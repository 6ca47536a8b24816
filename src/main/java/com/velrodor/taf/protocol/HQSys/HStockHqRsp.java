/*
 * Response holding the quotes of the requested stocks as an HStockHq array under tag 0, encoded
 * and decoded with the same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Quotes of the requested stocks. Field 0.
 */
public final class HStockHqRsp extends JceStruct {
    /**
     * Element-type prototype for reading tag 0, shared by all instances.
     */
    static HStockHq[] cache_vStockHq = new HStockHq[]{new HStockHq()};

    public HStockHq[] vStockHq = null;

    public HStockHqRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null array leaves tag 0 absent. An empty array is still passed to write, so the two
        // cases differ on the wire.
        if (this.vStockHq != null) {
            _os.write(this.vStockHq, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vStockHq = (HStockHq[]) _is.read(cache_vStockHq, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
