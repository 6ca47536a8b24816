/*
 * Reply holding an error code, an error message and one nested StockBriefInfo, encoded under JCE
 * tags 0 to 2. readFrom and writeTo mirror each other, and the value endStruct returns is stored
 * for beginStruct on the next write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryStockBriefRsp extends JceStruct {

    /**
     * Prototype instance that tells the reader which struct type to decode for tag 2; it is
     * created once in the static block.
     */
    static StockBriefInfo cache_stockBriefInfo;
    public int error_no = 0;
    public String error_info = "";
    public StockBriefInfo stockBriefInfo = null;

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // Passing error_no as the default keeps 0, or the constructor's value, when tag 0 is
        // absent.
        this.error_no = reader.read(this.error_no, 0, false);
        this.error_info = reader.readString(1, false);
        this.stockBriefInfo = (StockBriefInfo) reader.read(cache_stockBriefInfo, 2, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.error_no, 0);
        if (this.error_info != null) {
            writer.write(this.error_info, 1);
        }

        // A null stockBriefInfo is left out, so that reply carries no tag 2.
        if (this.stockBriefInfo != null) {
            writer.write(this.stockBriefInfo, 2);
        }

        writer.endStruct();
    }

    public QueryStockBriefRsp(int error_no, String error_info, StockBriefInfo stockBriefInfo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.stockBriefInfo = stockBriefInfo;
    }

    public QueryStockBriefRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_stockBriefInfo = new StockBriefInfo();
    }
}
