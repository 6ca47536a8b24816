package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Numbers 0 to 3. sCode is written with no null check and is the only field readFrom reads with
 * true.
 */
public final class HMFlowByDayReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public String sCode = "";

    public short shtStartxh = 0;

    /**
     * Defaults to 100, unlike the 10 in HMFByTradeReq. The no-argument constructor writes 100 at
     * number 3.
     */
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
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.a(this.stHeader, 0);
        }
        _os.a(this.sCode, 1);
        _os.a(this.shtStartxh, 2);
        _os.a(this.shtWantNum, 3);
        _os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.sCode = _is.a(1, true);
        this.shtStartxh = _is.a(this.shtStartxh, 2, false);
        this.shtWantNum = _is.a(this.shtWantNum, 3, false);
        _jce_double_precision_ = _is.b();
    }
}
