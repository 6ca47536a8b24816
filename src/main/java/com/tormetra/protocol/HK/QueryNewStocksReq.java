/*
 * Request naming a market at JCE tag 0 and a stock type at tag 1; both are ints, so writeTo sends
 * both on every call.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryNewStocksReq extends JceStruct {

    static int cache_eStocksType;
    static int cache_market;
    public int market = 0;
    /**
     * Defaults to 2, and readFrom keeps that value when tag 1 is missing because the field itself
     * is passed as the default.
     */
    public int eStocksType = 2;

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // Tag 0 is read first with market as its default, so a struct missing tag 0 keeps 0 or the
        // constructor's value.
        this.market = reader.read(this.market, 0, false);
        this.eStocksType = reader.read(this.eStocksType, 1, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.market, 0);
        writer.write(this.eStocksType, 1);
        writer.endStruct();
    }

    public QueryNewStocksReq(int market, int eStocksType) {
        this.market = market;
        this.eStocksType = eStocksType;
    }

    public QueryNewStocksReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
