package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 获取大盘走势数据请求
 */
public final class FMarketTrendReq extends JceStruct {

    static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();
    /**
     * One default FTrendDataType in a shared array, passed to readFrom. Keep it unchanged.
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

    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        // The header and the type list are skipped independently when null, so a request may omit
        // either one. Numbers 0 and 1 must match readFrom.
        if (stHeader != null) {
            os.a(stHeader, 0);
        }
        if (vecType != null) {
            os.a(vecType, 1);
        }
        os.b();
    }

    public void readFrom(b is) {
        is.c();
        stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) is.a(cache_stHeader, 0, false);
        vecType = (FTrendDataType[]) is.a(cache_vecType, 1, false);
        _jce_double_precision_ = is.b();
    }

    public void display(StringBuilder sb, int level) {
    }
}
