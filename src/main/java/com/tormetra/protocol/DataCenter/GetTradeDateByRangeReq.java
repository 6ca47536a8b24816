/*
 * A request made of start date, end date, range count and market type, encoded on JCE tags 0 to 3
 * in matching write and read order.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public GetTradeDateByRangeReq(String startDate, String endDate, int range, int market) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.range = range;
        this.market = market;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        // The dates are written with no null check, so this method expects startDate and endDate
        // to be non-null.
        oS.write(startDate, 0);
        oS.write(endDate, 1);
        oS.write(range, 2);
        oS.write(market, 3);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        // Tags 0 to 2 are read as required, while market on tag 3 is optional and keeps its
        // current value, 0 by default, when absent.
        startDate = iS.readString(0, true);
        endDate = iS.readString(1, true);
        range = iS.read(range, 2, true);
        market = iS.read(market, 3, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
