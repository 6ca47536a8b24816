/*
 * Reply holding an error code, an error message and an array of ListedStocksInfo records under JCE
 * tags 0 to 2. readFrom and writeTo use the same tags in the same order, and the value endStruct
 * returns is kept for beginStruct on the next write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryListedStocksRsp extends JceStruct {

    /**
     * Prototype array whose one element gives the reader the element type for the tag 2 list; it
     * is set up in the static block.
     */
    static ListedStocksInfo[] cache_stocksInfo;
    public int error_no = 0;
    public String error_info = "";
    public ListedStocksInfo[] stocksInfo = null;

    @Override

    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // Passing error_no as the default leaves it unchanged when tag 0 is missing.
        this.error_no = reader.read(this.error_no, 0, false);
        this.error_info = reader.readString(1, false);
        this.stocksInfo = (ListedStocksInfo[]) reader.read(cache_stocksInfo, 2, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.error_no, 0);
        if (this.error_info != null) {
            writer.write(this.error_info, 1);
        }

        // A null stocksInfo is not written, so the reply then carries only tags 0 and 1.
        if (this.stocksInfo != null) {
            writer.write(this.stocksInfo, 2);
        }

        writer.endStruct();
    }

    public QueryListedStocksRsp(int error_no, String error_info, ListedStocksInfo[] stocksInfo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.stocksInfo = stocksInfo;
    }

    public QueryListedStocksRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        // Runs at class load, so the prototype exists before any readFrom call; its single element
        // serves as a type sample for decoding.
        cache_stocksInfo = new ListedStocksInfo[1];
        ListedStocksInfo info = new ListedStocksInfo();
        cache_stocksInfo[0] = info;
    }
}
