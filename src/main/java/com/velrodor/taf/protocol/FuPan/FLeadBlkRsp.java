package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 领涨板块数据响应
 */
public final class FLeadBlkRsp extends JceStruct {

    /**
     * A single default SLeadBlkInfo, shared and passed to readFrom. Leave it as built.
     */
    static com.velrodor.taf.protocol.IC.SLeadBlkInfo[] cache_vecData = (com.velrodor.taf.protocol.IC.SLeadBlkInfo[]) new com.velrodor.taf.protocol.IC.SLeadBlkInfo[1];

    static {
        cache_vecData[0] = new com.velrodor.taf.protocol.IC.SLeadBlkInfo();
    }

    /**
     * 领涨板块结构
     */
    public com.velrodor.taf.protocol.IC.SLeadBlkInfo[] vecData = null;

    public FLeadBlkRsp() {
    }

    public FLeadBlkRsp(com.velrodor.taf.protocol.IC.SLeadBlkInfo[] vecData) {
        this.vecData = vecData;
    }

    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        // When vecData is null, nothing but the surrounding calls is written, so a reply may carry
        // no list at all.
        if (vecData != null) {
            os.a(vecData, 0);
        }
        os.b();
    }

    public void readFrom(b is) {
        is.c();
        vecData = (com.velrodor.taf.protocol.IC.SLeadBlkInfo[]) is.a(cache_vecData, 0, false);
        _jce_double_precision_ = is.b();
    }

    public void display(StringBuilder sb, int level) {
    }
}
