package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 大盘走势数据响应
 */
public final class FMarketTrendRsp extends JceStruct {

    /**
     * A shared default for readFrom, one per class rather than one per instance.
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

    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        // A null stData leaves the message with no field at all.
        if (stData != null) {
            os.a(stData, 0);
        }
        os.b();
    }

    public void readFrom(b is) {
        is.c();
        stData = (FMarketTrendData) is.a(cache_stData, 0, false);
        _jce_double_precision_ = is.b();
    }

    public void display(StringBuilder sb, int level) {
    }
}
