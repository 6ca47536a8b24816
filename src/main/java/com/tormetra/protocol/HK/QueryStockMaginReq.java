/*
 * Carries a margin status query for one stock, with the stock code under JCE tag 0 and a market
 * number under tag 1.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 融资融券窗口状态的查询请求
public final class QueryStockMaginReq extends JceStruct {
    public String stockCode = "";

    public int market = 0;

    public QueryStockMaginReq() {

    }

    public QueryStockMaginReq(String stockCode, int market) {
        this.stockCode = stockCode;
        this.market = market;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        stockCode = reader.readString(0, false);
        market = reader.read(market, 1, false);
        // The value endStruct returns is kept in the inherited field, so writeTo passes it back to
        // beginStruct when this object is encoded again.
        _jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(_jce_double_precision_);
        // A null stockCode leaves tag 0 out, while market is an int and is written every time.
        if (null != stockCode) {
            writer.write(stockCode, 0);

        }
        writer.write(market, 1);
        writer.endStruct();
    }

    static int cache_market;
}
