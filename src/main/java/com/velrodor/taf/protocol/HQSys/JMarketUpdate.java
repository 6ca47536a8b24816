/*
 * Carries the changed stock entries of one market as a JStockUpdate array under tag 0. It is the
 * value type of the map in JMarketsUpdateRsp.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Changed stocks of one market. Field 0.
 */
public final class JMarketUpdate extends JceStruct {
    /**
     * Prototype array so read decodes the elements of tag 0 as JStockUpdate.
     */
    static JStockUpdate[] cache_vStockUpdate = new JStockUpdate[]{new JStockUpdate()};

    public JStockUpdate[] vStockUpdate = null;

    public JMarketUpdate() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null array is skipped, so tag 0 is simply absent from the stream.
        if (this.vStockUpdate != null) {
            _os.write(this.vStockUpdate, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vStockUpdate = (JStockUpdate[]) _is.read(cache_vStockUpdate, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
