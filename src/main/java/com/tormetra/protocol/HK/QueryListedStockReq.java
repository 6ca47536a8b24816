/*
 * Paged request with a market number, a start index and a page size at JCE tags 0 to 2; all three
 * are primitives, so writeTo sends every one of them on each call.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryListedStockReq extends JceStruct {

    /**
     * Starts at 72, and since readFrom passes the current value as the default, a message without
     * tag 0 leaves it at 72.
     */
    public int secuMarket = 72;
    public long startIndex = 0;
    public long pageSize = 0;

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        this.secuMarket = reader.read(this.secuMarket, 0, false);
        // Both longs start at 0, so a message that carries neither tag 1 nor tag 2 reads back with
        // startIndex 0 and pageSize 0.
        this.startIndex = reader.read(this.startIndex, 1, false);
        this.pageSize = reader.read(this.pageSize, 2, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.secuMarket, 0);
        writer.write(this.startIndex, 1);
        writer.write(this.pageSize, 2);
        writer.endStruct();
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
