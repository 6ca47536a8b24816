/*
 * Response wrapping one FMarketTrendData under JCE tag 0. writeTo omits it when null, and readFrom
 * reads it as optional using the static template.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 大盘走势数据响应
 */
public final class FMarketTrendRsp extends JceStruct {

    /**
     * Shared type template for the tag 0 read.
     */
    static FMarketTrendData cache_stData = new FMarketTrendData();

    /**
     * 数据
     */
    public FMarketTrendData stData = null;

    public FMarketTrendRsp() {
    }

    public FMarketTrendRsp(FMarketTrendData stData) {
        this.stData = stData;
    }

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (stData != null) {
            os.write(stData, 0);
        }
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // The field is reassigned on every decode, so a reused instance does not keep an earlier
        // stData.
        stData = (FMarketTrendData) is.read(cache_stData, 0, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
