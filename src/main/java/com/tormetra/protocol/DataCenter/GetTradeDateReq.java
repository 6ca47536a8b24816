package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class GetTradeDateReq extends JceStruct {
    static int cache_market = 0;
    /**
     * 开始日期
     */
    public String startDate = "";
    /**
     * 截至日期
     */
    public String endDate = "";
    /**
     * 市场类型 0-沪深市场 1-港股市场
     */
    public int market = 0;

    public GetTradeDateReq() {
    }

    /**
     * market is number 2 here, while in GetTradeDateByRangeReq range takes 2 and market takes 3.
     */
    public GetTradeDateReq(String startDate, String endDate, int market) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.market = market;
    }

    @Override
    public void writeTo(c oS) {
        oS.a(_jce_double_precision_);
        // Both dates are passed with no null check, unlike the optional strings elsewhere in this
        // package.
        oS.a(startDate, 0);
        oS.a(endDate, 1);
        oS.a(market, 2);

        oS.b();
    }

    @Override
    public void readFrom(b iS) {
        // Both dates are read with true, and only market is read with false.
        iS.c();
        startDate = iS.a(0, true);
        endDate = iS.a(1, true);
        market = iS.a(market, 2, false);

        _jce_double_precision_ = iS.b();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
