/*
 * Request carrying a stock code at JCE tag 0 and a market number at tag 1, read and written in
 * that same tag order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryIpoStockStateReq extends JceStruct {

    static int cache_market;
    public String stockCode = "";
    public int market = 0;

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        this.stockCode = reader.readString(0, false);
        this.market = reader.read(this.market, 1, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        // A null stockCode can come in through the two-argument constructor; it is left off the
        // wire, so the receiver sees no tag 0, while market is always written.
        if (this.stockCode != null) {
            writer.write(this.stockCode, 0);
        }

        writer.write(this.market, 1);
        writer.endStruct();
    }

    public QueryIpoStockStateReq(String stockCode, int market) {
        this.stockCode = stockCode;
        this.market = market;
    }

    public QueryIpoStockStateReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
