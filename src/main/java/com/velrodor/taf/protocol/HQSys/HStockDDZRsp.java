/*
 * Encodes and decodes a response that carries an array of HDDZData rows under tag 0. writeTo and
 * readFrom are the two halves of one encoding and must keep the same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * DDZ rows. Field 0.
 */
public final class HStockDDZRsp extends JceStruct {
    /**
     * One-element prototype array handed to read so it knows which element type to build for tag
     * 0. It is shared by every instance.
     */
    static HDDZData[] cache_vDDZData = new HDDZData[]{new HDDZData()};

    public HDDZData[] vDDZData = null;

    public HStockDDZRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null array leaves tag 0 out of the stream. An empty array is still passed to write.
        if (this.vDDZData != null) {
            _os.write(this.vDDZData, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vDDZData = (HDDZData[]) _is.read(cache_vDDZData, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
