package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryListedStocksReq extends JceStruct {

    static int cache_market;
    public int market = 0;

    public QueryListedStocksReq() {
    }

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        this.market = reader.a(this.market, 0, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        writer.a(this.market, 0);
        writer.c();
    }

    public QueryListedStocksReq(int market) {
        this.market = market;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
