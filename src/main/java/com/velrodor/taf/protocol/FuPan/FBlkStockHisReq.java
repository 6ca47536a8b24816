/*
 * Request struct with a HeaderInfo, a string code and two ints, encoded under JCE tags 0 to 3.
 * writeTo skips the header and code when null but always writes both ints; readFrom reads the four
 * tags back, taking the current int values as defaults.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 基础服务器请求.个股的历史数据
 *
 */
public final class FBlkStockHisReq extends JceStruct {

    public HeaderInfo stHeader = null;
    /**
     * Starts as an empty string; setting it to null drops tag 1 from the encoded struct.
     */
    public String sCode = "";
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
        _os.endStruct();
    }

    static HeaderInfo cache_stHeader;

    static {
        cache_stHeader = new HeaderInfo();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Unlike the int reads, the string read takes no default from the current field value.
        this.sCode = _is.readString(1, false);
        this.iWantNum = _is.read(this.iWantNum, 2, false);
        this.iPos = _is.read(this.iPos, 3, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
