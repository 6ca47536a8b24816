/*
 * Response listing leading-block entries as one array under JCE tag 0. A null array writes an
 * empty struct. readFrom always reassigns vecData from the reader, replacing any earlier array.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 领涨板块数据响应
 */
public final class FLeadBlkRsp extends JceStruct {

    /**
     * Element-type template for the array read. The static block fills slot 0 so the reader has a
     * concrete instance to copy the element type from.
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

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (vecData != null) {
            os.write(vecData, 0);
        }
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        vecData = (com.velrodor.taf.protocol.IC.SLeadBlkInfo[]) is.read(cache_vecData, 0, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
