/*
 * Request struct with a HeaderInfo, a string code and three ints, encoded under JCE tags 0 to 4 in
 * field order. A null header or code is left out of the output, the ints are always written, and
 * readFrom restores each int from its tag or keeps the current value when the tag is missing.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 基础服务器请求.时间轴数据
 *
 */
public final class FBlkTimeHisReq extends JceStruct {

    public HeaderInfo stHeader = null;
    public String sCode = "";
    /**
     * Defaults differ from FBlkStockHisReq: 10 here and -1 for iStockNum, and a freshly built
     * request sends these unless they are overwritten.
     */
    public int iWantNum = 10;
    public int iPos = 0;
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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (stHeader != null) {
            _os.write(stHeader, 0);
        }
        if (sCode != null) {
            _os.write(sCode, 1);
        }
        _os.write(iWantNum, 2);
        _os.write(iPos, 3);
        _os.write(iStockNum, 4);
        _os.endStruct();
    }

    /**
     * Prototype giving the reader the struct type for tag 0.
     */
    static HeaderInfo cache_stHeader;

    static {
        cache_stHeader = new HeaderInfo();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.iWantNum = _is.read(this.iWantNum, 2, false);
        this.iPos = _is.read(this.iPos, 3, false);
        this.iStockNum = _is.read(this.iStockNum, 4, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
