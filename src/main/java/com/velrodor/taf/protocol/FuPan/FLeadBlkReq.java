package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 领涨板块请求
 */
public final class FLeadBlkReq extends JceStruct {

    /**
     * One header instance is shared by every readFrom call of this class, so altering it affects
     * all later reads.
     */
    static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();

    /**
     * 头信息
     */
    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;

    /**
     * 交易日期
     */
    public int iDate = 0;

    /**
     * 板块类型
     */
    public int iBlockType = 0;

    public FLeadBlkReq() {
    }

    public FLeadBlkReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, int iDate, int iBlockType) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.iBlockType = iBlockType;
    }

    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        // Only the header is skipped when null. iDate and iBlockType are primitives and are always
        // written, even at 0.
        if (stHeader != null) {
            os.a(stHeader, 0);
        }
        os.a(iDate, 1);
        os.a(iBlockType, 2);
        os.b();
    }

    public void readFrom(b is) {
        is.c();
        stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) is.a(cache_stHeader, 0, false);
        iDate = is.a(iDate, 1, false);
        iBlockType = is.a(iBlockType, 2, false);
        _jce_double_precision_ = is.b();
    }

    public void display(StringBuilder sb, int level) {
    }
}
