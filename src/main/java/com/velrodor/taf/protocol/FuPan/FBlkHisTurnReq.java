/*
 * Request struct pairing a HeaderInfo with a requested count, written and read as a JCE struct
 * under tags 0 and 1.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 基础服务器请求.起止时间天数据
 *
 */
public final class FBlkHisTurnReq extends JceStruct {

    public HeaderInfo stHeader = null;
    /**
     * Defaults to 15; because readFrom passes the current value as the fallback, a message without
     * tag 1 leaves this at whatever the object already held.
     */
    public int iWantNum = 15;

    public FBlkHisTurnReq() {
    }

    public FBlkHisTurnReq(HeaderInfo stHeader, int iWantNum) {
        this.stHeader = stHeader;
        this.iWantNum = iWantNum;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (stHeader != null) {
            _os.write(stHeader, 0);
        }
        _os.write(iWantNum, 1);
        _os.endStruct();
    }

    /**
     * Prototype instance handed to the reader for tag 0 so it knows which struct type to decode.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.iWantNum = _is.read(this.iWantNum, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
