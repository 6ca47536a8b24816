/*
 * Encodes a request for a sorted stock list. An optional header sits under tag 0. Five ints for
 * business type, column, sort, wanted count and quote blocks follow under tags 1 to 5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Stocks of one business type, sorted by a column, up to iWantNum. Fields 0 to 5.
 */
public final class HType2StockSimpleReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int eBussType = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public int iWantNum = 0;
    public int eHqData = 0;

    public HType2StockSimpleReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // All five ints are written unconditionally, so a zero iWantNum is sent as a real value
        // rather than left out.
        _os.write(this.eBussType, 1);
        _os.write(this.eColumn, 2);
        _os.write(this.eSort, 3);
        _os.write(this.iWantNum, 4);
        _os.write(this.eHqData, 5);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // readFrom mirrors writeTo field by field; reordering or renumbering either side breaks
        // decoding by the other.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eBussType = _is.read(this.eBussType, 1, false);
        this.eColumn = _is.read(this.eColumn, 2, false);
        this.eSort = _is.read(this.eSort, 3, false);
        this.iWantNum = _is.read(this.iWantNum, 4, false);
        this.eHqData = _is.read(this.eHqData, 5, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
