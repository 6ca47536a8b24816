/*
 * Request carrying only a market number, read from and written to JCE tag 0.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryListedStocksReq extends JceStruct {

    static int cache_market;
    public int market = 0;

    public QueryListedStocksReq() {
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // The current market value serves as the default, so a struct without tag 0 keeps 0 from
        // the initializer or the value given to the constructor.
        this.market = reader.read(this.market, 0, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.market, 0);
        writer.endStruct();
    }

    public QueryListedStocksReq(int market) {
        this.market = market;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
