/*
 * Request holding a HeaderInfo at tag 0 and an array of HStockUnique at tag 1. Both fields are
 * objects, so a null field is skipped on write. On read both tags are optional, so an absent tag
 * does not fail decoding.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HLTGChgReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public HStockUnique[] vStock = null;

    public HLTGChgReq() {
    }

    public HLTGChgReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        if (null != this.vStock) {
            _os.write(this.vStock, 1);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * The static header and the one-element stock array are built once at class load. All
     * instances share them as the templates the stream reads against at tags 0 and 1.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HStockUnique[] cache_vStock = new HStockUnique[1];
    static {
        cache_vStock[0] = new HStockUnique();
    }
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vStock = (HStockUnique[]) _is.read(cache_vStock, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
