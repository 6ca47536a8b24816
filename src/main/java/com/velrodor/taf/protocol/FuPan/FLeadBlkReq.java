/*
 * Request for leading blocks: a header, a trading date and a block type under JCE tags 0 to 2.
 * writeTo skips the header when null but always writes both ints, so iDate and iBlockType are sent
 * as 0 unless set.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 领涨板块请求
 */
public final class FLeadBlkReq extends JceStruct {

    /**
     * Shared by all instances and passed to the reader only as the type template for tag 0.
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

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (stHeader != null) {
            os.write(stHeader, 0);
        }
        // Primitive ints have no null state, so only the header needs a guard. A zero date is sent
        // explicitly, not omitted.
        os.write(iDate, 1);
        os.write(iBlockType, 2);
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) is.read(cache_stHeader, 0, false);
        iDate = is.read(iDate, 1, false);
        iBlockType = is.read(iBlockType, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
