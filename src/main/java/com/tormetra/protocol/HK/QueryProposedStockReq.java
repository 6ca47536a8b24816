package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryProposedStockReq extends JceStruct {

    public int secuMarket = 72;

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        this.secuMarket = reader.a(this.secuMarket, 0, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        writer.a(this.secuMarket, 0);
        writer.c();
    }

    public QueryProposedStockReq(int secuMarket) {
        this.secuMarket = secuMarket;
    }

    public QueryProposedStockReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
