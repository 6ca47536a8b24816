/*
 * Request structure for the blocks that hold one stock code. The header and code are written only
 * when non-null, while the four int settings are always written. readFrom reads each back under
 * the tag writeTo used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Blocks that hold a stock, sorted by a column, up to iWantNum. Fields 0 to 5.
 */
public final class HStock2BlockReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sStockCode = "";
    /**
     * eColumn, eSort and eHqData are plain ints, and this class does not check which values they
     * hold.
     */
    public int eColumn = 0;
    public int eSort = 0;
    /**
     * iWantNum is sent as given; zero or negative values are not rejected here.
     */
    public int iWantNum = 0;
    public int eHqData = 0;

    public HStock2BlockReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null header or stock code drops its tag from the encoding.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sStockCode != null) {
            _os.write(this.sStockCode, 1);
        }
        _os.write(this.eColumn, 2);
        _os.write(this.eSort, 3);
        _os.write(this.iWantNum, 4);
        _os.write(this.eHqData, 5);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // The static HeaderInfo is passed to read, and the result is cast back to HeaderInfo.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sStockCode = _is.readString(1, false);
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
