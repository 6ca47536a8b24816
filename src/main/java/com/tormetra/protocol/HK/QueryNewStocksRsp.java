/*
 * Reply holding an error code, an error message and an array of NewStocksInfo records, converted
 * to and from JCE form under tags 0 to 2. The value endStruct returns in readFrom is stored and
 * passed back to beginStruct in writeTo.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryNewStocksRsp extends JceStruct {

    /**
     * One-element prototype array that tells the reader which element type to build for the tag 2
     * list; filled in the static block.
     */
    static NewStocksInfo[] cache_stocksInfo;
    public int error_no = 0;
    public String error_info = "";
    public NewStocksInfo[] stocksInfo = null;

    @Override

    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // The current error_no acts as the default, so it stays 0 or the constructor's value when
        // tag 0 is absent.
        this.error_no = reader.read(this.error_no, 0, false);
        this.error_info = reader.readString(1, false);
        this.stocksInfo = (NewStocksInfo[]) reader.read(cache_stocksInfo, 2, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.error_no, 0);
        if (this.error_info != null) {
            writer.write(this.error_info, 1);
        }

        // A null stocksInfo is left out, so tag 2 is absent from that reply.
        if (this.stocksInfo != null) {
            writer.write(this.stocksInfo, 2);
        }

        writer.endStruct();
    }

    public QueryNewStocksRsp(int error_no, String error_info, NewStocksInfo[] stocksInfo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.stocksInfo = stocksInfo;
    }

    public QueryNewStocksRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_stocksInfo = new NewStocksInfo[1];
        NewStocksInfo info = new NewStocksInfo();
        cache_stocksInfo[0] = info;
    }
}
