package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 *
 * 基础服务器请求.个股的历史数据
 *
 */
public final class FBlkStockHisReq extends JceStruct {

    public HeaderInfo stHeader = null;
    /**
     * Starts empty rather than null, so a fresh request writes field 1. Setting it to null drops
     * that field.
     */
    public String sCode = "";
    /**
     * iWantNum and iPos default to 0 here, unlike FBlkTimeHisReq, and are always written.
     */
    public int iWantNum = 0;
    public int iPos = 0;

    public FBlkStockHisReq() {
    }

    public FBlkStockHisReq(HeaderInfo stHeader, String sCode, int iWantNum, int iPos) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
    }

    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (stHeader != null) {
            _os.a(stHeader, 0);
        }
        if (sCode != null) {
            _os.a(sCode, 1);
        }
        _os.a(iWantNum, 2);
        _os.a(iPos, 3);
        _os.b();
    }

    static HeaderInfo cache_stHeader;

    static {
        cache_stHeader = new HeaderInfo();
    }

    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.sCode = _is.a(1, false);
        this.iWantNum = _is.a(this.iWantNum, 2, false);
        this.iPos = _is.a(this.iPos, 3, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
