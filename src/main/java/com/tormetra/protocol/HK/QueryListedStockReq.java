package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryListedStockReq extends JceStruct {

    public int secuMarket = 72;
    public long startIndex = 0;
    public long pageSize = 0;

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        this.secuMarket = reader.a(this.secuMarket, 0, false);
        this.startIndex = reader.a(this.startIndex, 1, false);
        this.pageSize = reader.a(this.pageSize, 2, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        writer.a(this.secuMarket, 0);
        writer.a(this.startIndex, 1);
        writer.a(this.pageSize, 2);
        writer.c();
    }

    public QueryListedStockReq(int secuMarket, long startIndex, long pageSize) {
        this.secuMarket = secuMarket;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    public QueryListedStockReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
