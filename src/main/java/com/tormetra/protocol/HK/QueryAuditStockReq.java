/*
 * Holds two ints, secuMarket and dateOrderType, and serializes them as JCE tags 0 and 1, reading
 * and writing them in the same order between beginStruct and endStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryAuditStockReq extends JceStruct {

    public int secuMarket;

    public int dateOrderType;

    public QueryAuditStockReq() {
        // 72 is the starting value that readFrom keeps when tag 0 is missing from the input.
        this.secuMarket = 72;
        this.dateOrderType = 0;
    }

    public QueryAuditStockReq(int secuMarket, int dateOrderType) {
        this.secuMarket = 72;
        this.dateOrderType = 0;
        // The arguments replace the defaults set just above, so 72 and 0 only survive through the
        // no-argument constructor or an optional read.
        this.secuMarket = secuMarket;
        this.dateOrderType = dateOrderType;
    }

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.secuMarket = input.read(this.secuMarket, 0, false);
        this.dateOrderType = input.read(this.dateOrderType, 1, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        output.write(this.secuMarket, 0);
        output.write(this.dateOrderType, 1);
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
