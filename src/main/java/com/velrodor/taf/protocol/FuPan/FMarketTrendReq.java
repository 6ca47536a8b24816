/*
 * Request for market trend data: a header at tag 0 and an array of requested data types at tag 1.
 * Both are objects, so writeTo guards each against null, and readFrom reads both as optional using
 * the static templates.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 获取大盘走势数据请求
 */
public final class FMarketTrendReq extends JceStruct {

    static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();
    /**
     * Slot 0 is filled in the static block, so the array read has an FTrendDataType instance to
     * model entries on.
     */
    static FTrendDataType[] cache_vecType = (FTrendDataType[]) new FTrendDataType[1];

    static {
        cache_vecType[0] = new FTrendDataType();
    }

    /**
     * 头信息
     */
    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;

    /**
     * 需要的数据类型
     */
    public FTrendDataType[] vecType = null;

    public FMarketTrendReq() {
    }

    public FMarketTrendReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, FTrendDataType[] vecType) {
        this.stHeader = stHeader;
        this.vecType = vecType;
    }

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (stHeader != null) {
            os.write(stHeader, 0);
        }
        // Only null is left out; an empty array is still written. A zero-length list and no list
        // therefore encode differently on the wire.
        if (vecType != null) {
            os.write(vecType, 1);
        }
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) is.read(cache_stHeader, 0, false);
        vecType = (FTrendDataType[]) is.read(cache_vecType, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
