package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryCompanyBriefReq extends JceStruct {

    static int cache_market;

    public String stockCode;

    public int market;

    public QueryCompanyBriefReq() {
        this.stockCode = "";
        this.market = 0;
    }

    /**
     * The arguments replace the empty-string default, so a null stockCode stays null and writeTo
     * drops field 0. Field 1 is always written.
     */
    public QueryCompanyBriefReq(String stockCode, int market) {
        this.stockCode = "";
        this.market = 0;
        this.stockCode = stockCode;
        this.market = market;
    }

    public void readFrom(b_2 input) {
        input.b();
        this.stockCode = input.a(0, false);
        this.market = input.a(this.market, 1, false);
        _jce_double_precision_ = input.a();
    }

    public void writeTo(c output) {
        output.a(_jce_double_precision_);
        if (this.stockCode != null) {
            output.a(this.stockCode, 0);
        }
        output.a(this.market, 1);
        output.c();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
