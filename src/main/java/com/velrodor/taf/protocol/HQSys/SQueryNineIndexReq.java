/*
 * Query request pairing a HeaderInfo struct under tag 1 with an HStockUnique array under tag 2.
 * writeTo skips either field when it is null, and readFrom reads both as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SQueryNineIndexReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;
    /**
     * Template for reading tag 1. Unlike cache_vStock, it needs no setup in the static block,
     * because its field initializer already builds the instance.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-element template whose slot the static block fills with a default HStockUnique.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[1];

    public SQueryNineIndexReq() {
    }

    public SQueryNineIndexReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        if (this.stHeader != null) {
            output.write(this.stHeader, 1);
        }
        if (this.vStock != null) {
            output.write(this.vStock, 2);
        }
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.stHeader = (HeaderInfo) input.read(cache_stHeader, 1, false);
        this.vStock = (HStockUnique[]) input.read(cache_vStock, 2, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        cache_vStock[0] = new HStockUnique();
    }
}
