/*
 * Asks for the trading dates between a start and end date for one market, encoded as JCE tags 0 to
 * 2 in matching write and read order.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public GetTradeDateReq(String startDate, String endDate, int market) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.market = market;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        // Both date strings are written with no null check, so they must be non-null when this
        // runs.
        oS.write(startDate, 0);
        oS.write(endDate, 1);
        oS.write(market, 2);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        // Both dates are required on read; market on tag 2 is optional and falls back to its
        // current value.
        startDate = iS.readString(0, true);
        endDate = iS.readString(1, true);
        market = iS.read(market, 2, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
