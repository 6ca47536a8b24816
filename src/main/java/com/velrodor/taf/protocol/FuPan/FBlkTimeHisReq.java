package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 *
 * 基础服务器请求.时间轴数据
 *
 */
public final class FBlkTimeHisReq extends JceStruct {

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iWantNum = 10;
    public int iPos = 0;
    /**
     * Defaults to -1, while iWantNum defaults to 10. All three ints are always written, so these
     * defaults go out unless changed.
     */
    public int iStockNum = -1;

    public FBlkTimeHisReq() {
    }

    public FBlkTimeHisReq(HeaderInfo stHeader, String sCode, int iWantNum, int iPos, int iStockNum) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.iStockNum = iStockNum;
    }

    /**
     * Field numbers 0 to 4 must line up with readFrom one for one. A new field needs the same new
     * number in both methods.
     */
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
        _os.a(iStockNum, 4);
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
        this.iStockNum = _is.a(this.iStockNum, 4, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
