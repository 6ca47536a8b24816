package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryNewStocksStateReq extends JceStruct {

    static int cache_market;
    static String[] cache_vStockCodes;
    public int market = 0;
    public String[] vStockCodes = null;

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        this.market = reader.a(this.market, 0, false);
        this.vStockCodes = reader.a(cache_vStockCodes, 1, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        writer.a(this.market, 0);
        if (this.vStockCodes != null) {
            writer.a(this.vStockCodes, 1);
        }

        writer.c();
    }

    public QueryNewStocksStateReq(int market, String[] vStockCodes) {
        this.market = market;
        this.vStockCodes = vStockCodes;
    }

    public QueryNewStocksStateReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_vStockCodes = new String[1];
        cache_vStockCodes[0] = "";
    }
}
