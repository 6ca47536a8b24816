/*
 * Response structure holding one list of HAHStock entries under tag 0. It is written only when
 * non-null and read back with the same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * A+H pairs. Field 0.
 */
public final class HStockAHListRsp extends JceStruct {
    /**
     * Single-element array passed to read; the result is cast to HAHStock[].
     */
    static HAHStock[] cache_vAHStock = new HAHStock[]{new HAHStock()};

    public HAHStock[] vAHStock = null;

    public HStockAHListRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null list leaves the struct empty.
        if (this.vAHStock != null) {
            _os.write(this.vAHStock, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vAHStock = (HAHStock[]) _is.read(cache_vAHStock, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
