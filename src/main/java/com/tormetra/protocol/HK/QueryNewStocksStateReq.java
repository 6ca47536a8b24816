/*
 * Request carrying a market number at JCE tag 0 and a list of stock codes at tag 1, read and
 * written in that order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryNewStocksStateReq extends JceStruct {

    static int cache_market;
    /**
     * One-element String array that supplies the element type the reader needs to decode the tag 1
     * list; it is set up in the static block.
     */
    static String[] cache_vStockCodes;
    public int market = 0;
    public String[] vStockCodes = null;

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        this.market = reader.read(this.market, 0, false);
        // The code list is read with the shared prototype array, and market uses its own current
        // value as the default for a missing tag 0.
        this.vStockCodes = reader.read(cache_vStockCodes, 1, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.market, 0);
        // A null code list is omitted, while an empty array still reaches writer.write, so only
        // the first case leaves tag 1 absent.
        if (this.vStockCodes != null) {
            writer.write(this.vStockCodes, 1);
        }

        writer.endStruct();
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
