/*
 * Request structure for intraday minute data of one code. writeTo and readFrom pair each field
 * with the same tag, and the object-typed fields are optional on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Intraday minute data from position iStartPos. Fields 0 to 2.
 */
public final class HRTMinDataReq extends JceStruct {
    /**
     * Static instance passed to read for tag 0; the result is cast back to HeaderInfo.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iStartPos = 0;

    public HRTMinDataReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null header or null code leaves its tag out of the encoded struct instead of failing,
        // while iStartPos is always written, even at 0.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.iStartPos, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.iStartPos = _is.read(this.iStartPos, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
