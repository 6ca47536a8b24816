/*
 * Request with an optional header (tag 0), a code string (tag 1), a start index and count (tags 2
 * and 3) and a push flag (tag 4). The code is the one field both sides treat as mandatory: it is
 * written without a null check and read with the required flag set. The other tags are optional on
 * read and keep their current values when missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HMFByTradeReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public String sCode = "";

    public short shtStartxh = 0;

    /**
     * The count defaults to 10. A fresh object whose input lacks tag 3 keeps this 10.
     */
    public short shtWantNum = 10;

    public int ePushFlag = 0;

    public HMFByTradeReq() {
    }

    public HMFByTradeReq(HeaderInfo stHeader, String sCode, short shtStartxh, short shtWantNum, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        // There is no null check here, so sCode is expected to be set before writeTo runs. This
        // matches the required read at tag 1.
        _os.write(this.sCode, 1);
        _os.write(this.shtStartxh, 2);
        _os.write(this.shtWantNum, 3);
        _os.write(this.ePushFlag, 4);
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_ePushFlag = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Passing true marks tag 1 as required, so input without a code fails to decode instead of
        // falling back to the empty string.
        this.sCode = _is.readString(1, true);
        this.shtStartxh = _is.read(this.shtStartxh, 2, false);
        this.shtWantNum = _is.read(this.shtWantNum, 3, false);
        this.ePushFlag = _is.read(this.ePushFlag, 4, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
