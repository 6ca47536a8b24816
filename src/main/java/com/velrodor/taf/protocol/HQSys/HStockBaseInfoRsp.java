/*
 * Response structure holding one array of HStockBaseInfo under tag 0. It is written only when
 * non-null and read back with the same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Base data of the requested stocks. Field 0.
 */
public final class HStockBaseInfoRsp extends JceStruct {
    /**
     * Single-element array passed to read; the cast expects HStockBaseInfo[].
     */
    static HStockBaseInfo[] cache_vStockInfo = new HStockBaseInfo[]{new HStockBaseInfo()};

    public HStockBaseInfo[] vStockInfo = null;

    public HStockBaseInfoRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null array produces a struct with no fields.
        if (this.vStockInfo != null) {
            _os.write(this.vStockInfo, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vStockInfo = (HStockBaseInfo[]) _is.read(cache_vStockInfo, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
