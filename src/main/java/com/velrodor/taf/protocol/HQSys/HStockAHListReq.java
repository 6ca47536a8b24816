/*
 * Request structure for the A+H list. It sends an optional header plus a start index, a count and
 * two int sort settings, all under matching tags in writeTo and readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * A+H pair list sorted by a column. Fields 0 to 4.
 */
public final class HStockAHListReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    /**
     * shtStartxh and shtWantNum are shorts, so values above 32767 cannot be expressed, and
     * narrowing an int into them wraps around.
     */
    public short shtStartxh = 0;
    public short shtWantNum = 0;
    public int eColumn = 0;
    public int eSort = 0;

    public HStockAHListReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null header is omitted. The four numeric fields are always written, even at 0.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.shtStartxh, 1);
        _os.write(this.shtWantNum, 2);
        _os.write(this.eColumn, 3);
        _os.write(this.eSort, 4);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.shtStartxh = _is.read(this.shtStartxh, 1, false);
        this.shtWantNum = _is.read(this.shtWantNum, 2, false);
        this.eColumn = _is.read(this.eColumn, 3, false);
        this.eSort = _is.read(this.eSort, 4, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
