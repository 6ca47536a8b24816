/*
 * Request with a single int, secuMarket, carried in JCE tag 0.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryProposedStockReq extends JceStruct {

    /**
     * Starts at 72, and because readFrom passes the field as its own default, a struct lacking tag
     * 0 leaves that 72 in place; writeTo always sends it.
     */
    public int secuMarket = 72;

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        this.secuMarket = reader.read(this.secuMarket, 0, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.secuMarket, 0);
        writer.endStruct();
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
