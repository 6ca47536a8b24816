package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request struct. writeTo and readFrom pass numbers 0 to 6 in the same order, one per field. Keep
 * them matched whenever a field is added or moved.
 */
public final class FStockPoolReq extends JceStruct {

    /**
     * This is static, so every instance shares it. readFrom hands this same object in on each
     * call, so it must not be changed.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eStockType = 0;
    public HeaderInfo stHeader = null;
    public int eStockType = 0;
    public boolean bGetDetail = false;
    public int iBeg = 0;
    /**
     * With the no-argument constructor this starts at -1, while the other int fields start at 0.
     */
    public int iWantNum = -1;
    public int iDate = 0;
    public long lRefreshTime = 0L;

    public FStockPoolReq() {
    }

    public FStockPoolReq(HeaderInfo stHeader, int eStockType, boolean bGetDetail, int iBeg, int iWantNum, int iDate, long lRefreshTime) {
        this.stHeader = stHeader;
        this.eStockType = eStockType;
        this.bGetDetail = bGetDetail;
        this.iBeg = iBeg;
        this.iWantNum = iWantNum;
        this.iDate = iDate;
        this.lRefreshTime = lRefreshTime;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // A null stHeader is left out. Every primitive field is always passed to the stream.
        if (stHeader != null) {
            _os.a(stHeader, 0);
        }
        _os.a(eStockType, 1);
        _os.a(bGetDetail, 2);
        _os.a(iBeg, 3);
        _os.a(iWantNum, 4);
        _os.a(iDate, 5);
        _os.a(lRefreshTime, 6);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        eStockType = _is.a(eStockType, 1, false);
        bGetDetail = _is.a(bGetDetail, 2, false);
        iBeg = _is.a(iBeg, 3, false);
        iWantNum = _is.a(iWantNum, 4, false);
        iDate = _is.a(iDate, 5, false);
        lRefreshTime = _is.a(lRefreshTime, 6, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
