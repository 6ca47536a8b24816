package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

// 配股结果窗口的查询请求(同QueryStockMaginReq)
public final class QueryStockPlacingResultReq extends JceStruct {
    public String stockCode = "";

    public int market = 0;

    public QueryStockPlacingResultReq() {

    }

    public QueryStockPlacingResultReq(String stockCode, int market) {
        this.stockCode = stockCode;
        this.market = market;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        // Same tag layout as QueryStockMaginReq, with stockCode at tag 0 and market at tag 1.
        stockCode = reader.a(0, false);
        market = reader.a(market, 1, false);
        _jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(_jce_double_precision_);
        // A null stockCode leaves tag 0 out, but market is always written, even when 0.
        if (null != stockCode) {
            writer.a(stockCode, 0);

        }
        writer.a(market, 1);
        writer.c();
    }

    static int cache_market;
}
