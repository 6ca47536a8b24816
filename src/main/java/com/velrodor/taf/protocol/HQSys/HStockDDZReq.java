/*
 * Request structure for one code's rows. The header and code are optional on write, while the
 * type, start and count are always written. readFrom reads each field back under the tag writeTo
 * used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * DDZ data of a stock from shtStartxh, shtWantNum rows. Fields 0 to 4.
 */
public final class HStockDDZReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int eType = 0;
    /**
     * shtStartxh and shtWantNum are shorts, so values above 32767 cannot be sent, and narrowing an
     * int into them wraps around.
     */
    public short shtStartxh = 0;
    public short shtWantNum = 0;

    public HStockDDZReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null header or code drops tag 0 or tag 1 from the encoding.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.eType, 2);
        _os.write(this.shtStartxh, 3);
        _os.write(this.shtWantNum, 4);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // The static HeaderInfo is passed to read for tag 0, and the result is cast back to
        // HeaderInfo.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.eType = _is.read(this.eType, 2, false);
        this.shtStartxh = _is.read(this.shtStartxh, 3, false);
        this.shtWantNum = _is.read(this.shtWantNum, 4, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
