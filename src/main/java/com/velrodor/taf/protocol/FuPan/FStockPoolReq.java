/*
 * Carries a request for a list of stocks as a tagged JCE struct. writeTo encodes the header and
 * six scalar fields under tags 0 to 6, and readFrom decodes them from the same tags. The header is
 * written only when non-null, but every scalar is always written, so a peer sees the defaults for
 * fields that were never set.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FStockPoolReq extends JceStruct {

    /**
     * Template instance handed to the reader so it knows which struct type to build for tag 0; all
     * instances share it.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eStockType = 0;
    public HeaderInfo stHeader = null;
    public int eStockType = 0;
    public boolean bGetDetail = false;
    public int iBeg = 0;
    /**
     * Defaults to -1 rather than 0, and writeTo writes it unconditionally, so a request built with
     * the no-argument constructor sends -1 under tag 4.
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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (stHeader != null) {
            _os.write(stHeader, 0);
        }
        _os.write(eStockType, 1);
        _os.write(bGetDetail, 2);
        _os.write(iBeg, 3);
        _os.write(iWantNum, 4);
        _os.write(iDate, 5);
        _os.write(lRefreshTime, 6);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Each scalar read uses required=false with the field's current value as the fallback, so
        // a message lacking a tag leaves that field unchanged.
        eStockType = _is.read(eStockType, 1, false);
        bGetDetail = _is.read(bGetDetail, 2, false);
        iBeg = _is.read(iBeg, 3, false);
        iWantNum = _is.read(iWantNum, 4, false);
        iDate = _is.read(iDate, 5, false);
        lRefreshTime = _is.read(lRefreshTime, 6, false);
        // Stores the precision flag reported by endStruct so a later writeTo passes it back to
        // beginStruct.
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
