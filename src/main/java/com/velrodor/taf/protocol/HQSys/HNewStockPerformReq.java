/*
 * Request for a page of new-stock performance records: a request header plus a start position and
 * a wanted count. The header goes at tag 0 and the two longs at tags 1 and 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 新股表现请求
 */
public final class HNewStockPerformReq extends JceStruct {
    static HeaderInfo defaultHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;  //请求头
    public long iStartxh = 0;  //起始xh
    /**
     * Defaults to 10, so a request built with the no-argument constructor asks for ten records
     * starting at position 0.
     */
    public long iWantNum = 10;  //期望返回条数

    public HNewStockPerformReq() {
    }

    public HNewStockPerformReq(HeaderInfo stHeader, long iStartxh, long iWantNum) {
        this.stHeader = stHeader;
        this.iStartxh = iStartxh;
        this.iWantNum = iWantNum;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        // The header is optional on the wire; without it only tags 1 and 2 are sent.
        if (null != stHeader) {
            os.write(stHeader, 0);
        }
        os.write(iStartxh, 1);
        os.write(iWantNum, 2);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        stHeader = (HeaderInfo) is.read(defaultHeader, 0, false);
        iStartxh = is.read(iStartxh, 1, false);
        iWantNum = is.read(iWantNum, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
