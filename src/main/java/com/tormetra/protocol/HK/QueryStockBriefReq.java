package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryStockBriefReq extends JceStruct {

    static int cache_market;
    public String stockCode = "";
    public int market = 0;

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        this.stockCode = reader.a(0, false);
        this.market = reader.a(this.market, 1, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        if (this.stockCode != null) {
            writer.a(this.stockCode, 0);
        }

        writer.a(this.market, 1);
        writer.c();
    }

    public QueryStockBriefReq(String stockCode, int market) {
        this.stockCode = stockCode;
        this.market = market;
    }

    public QueryStockBriefReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
