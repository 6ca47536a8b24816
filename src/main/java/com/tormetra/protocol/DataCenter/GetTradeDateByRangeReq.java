package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class GetTradeDateByRangeReq extends JceStruct {
    static int cache_market = 0;
    public String startDate = "";
    public String endDate = "";
    public int range = 0;
    /**
     * 市场类型 0-沪深市场 1-港股市场
     */
    public int market = 0;

    public GetTradeDateByRangeReq() {
    }

    /**
     * range sits between endDate and market, so market is number 3 here but number 2 in
     * GetTradeDateReq.
     */
    public GetTradeDateByRangeReq(String startDate, String endDate, int range, int market) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.range = range;
        this.market = market;
    }

    @Override
    public void writeTo(c oS) {
        oS.a(_jce_double_precision_);
        // Unlike the optional strings in the other structs here, startDate and endDate are passed
        // with no null check.
        oS.a(startDate, 0);
        oS.a(endDate, 1);
        oS.a(range, 2);
        oS.a(market, 3);

        oS.b();
    }

    @Override
    public void readFrom(b iS) {
        // The first three fields are read with true, and only market is read with false.
        iS.c();
        startDate = iS.a(0, true);
        endDate = iS.a(1, true);
        range = iS.a(range, 2, true);
        market = iS.a(market, 3, false);

        _jce_double_precision_ = iS.b();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
