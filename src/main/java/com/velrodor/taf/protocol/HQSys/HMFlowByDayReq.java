/*
 * Request with an optional header (tag 0), a mandatory code (tag 1), a start index (tag 2) and a
 * count that defaults to 100 (tag 3). writeTo sends every field except a null header. readFrom
 * marks only the code as required.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HMFlowByDayReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public String sCode = "";

    public short shtStartxh = 0;

    public short shtWantNum = 100;

    public HMFlowByDayReq() {
    }

    public HMFlowByDayReq(HeaderInfo stHeader, String sCode, short shtStartxh, short shtWantNum) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        // Written unconditionally, to match the required read at tag 1, so sCode is expected to be
        // set before encoding.
        _os.write(this.sCode, 1);
        _os.write(this.shtStartxh, 2);
        _os.write(this.shtWantNum, 3);
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Required: input without tag 1 fails to decode rather than leaving the default empty
        // string.
        this.sCode = _is.readString(1, true);
        this.shtStartxh = _is.read(this.shtStartxh, 2, false);
        // A missing tag 3 leaves shtWantNum at its current value, which is 100 on a fresh object.
        this.shtWantNum = _is.read(this.shtWantNum, 3, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
