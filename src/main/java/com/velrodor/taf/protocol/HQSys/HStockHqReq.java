/*
 * Encodes a request for quotes of several stocks: an optional header and the stock key array are
 * written only when set, and the two int selectors are always written. Tags 0 to 3 must match
 * between writeTo, readFrom and the peer's definition.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Quotes of a list of stocks; eHqData picks the blocks, ePushFlag asks for pushes. Fields 0 to 3.
 */
public final class HStockHqReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Prototype array so read knows the elements under tag 1 are HStockUnique.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[]{new HStockUnique()};

    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;
    public int eHqData = 0;
    public int ePushFlag = 0;

    public HStockHqReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vStock != null) {
            _os.write(this.vStock, 1);
        }
        // The selector ints go out even at their default 0, so the receiver always sees tags 2 and
        // 3.
        _os.write(this.eHqData, 2);
        _os.write(this.ePushFlag, 3);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vStock = (HStockUnique[]) _is.read(cache_vStock, 1, false);
        this.eHqData = _is.read(this.eHqData, 2, false);
        this.ePushFlag = _is.read(this.ePushFlag, 3, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
