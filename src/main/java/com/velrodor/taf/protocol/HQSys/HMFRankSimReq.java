/*
 * Request with an optional header (tag 0) and four ints: stock type, a count, a rank type and a
 * push flag (tags 1 to 4). Only the header may be skipped on write; the ints always go out. On
 * read every tag is optional, and each int keeps its current value when its tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HMFRankSimReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public int eStockType = 0;

    /**
     * The count defaults to 0, and nothing here checks it, so zero or a negative value is written
     * as it stands.
     */
    public int iNum = 0;

    /**
     * Defaults to 6, so a default-built request writes 6 at tag 3. Reading into a fresh object
     * without tag 3 leaves 6.
     */
    public int eRankType = 6;

    public int ePushFlag = 0;

    public HMFRankSimReq() {
    }

    public HMFRankSimReq(HeaderInfo stHeader, int eStockType, int iNum, int eRankType, int ePushFlag) {
        this.stHeader = stHeader;
        this.eStockType = eStockType;
        this.iNum = iNum;
        this.eRankType = eRankType;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eStockType, 1);
        _os.write(this.iNum, 2);
        _os.write(this.eRankType, 3);
        _os.write(this.ePushFlag, 4);
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Header template shared by all instances for decoding tag 0.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eStockType = 0;

    static int cache_eRankType = 0;

    static int cache_ePushFlag = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eStockType = _is.read(this.eStockType, 1, false);
        this.iNum = _is.read(this.iNum, 2, false);
        this.eRankType = _is.read(this.eRankType, 3, false);
        this.ePushFlag = _is.read(this.ePushFlag, 4, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
