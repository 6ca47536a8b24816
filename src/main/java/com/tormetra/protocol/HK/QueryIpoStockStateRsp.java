/*
 * Reply holding an error code, an error message and one nested IpoStockStateInfo, encoded under
 * JCE tags 0 to 2. readFrom and writeTo mirror each other, and the value endStruct returns is
 * stored so writeTo can hand it to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryIpoStockStateRsp extends JceStruct {

    /**
     * Prototype instance that tells the reader which struct type to decode for tag 2; it is
     * created once in the static block.
     */
    static IpoStockStateInfo cache_stockInfo;
    public int error_no = 0;
    public String error_info = "";
    public IpoStockStateInfo stockInfo = null;

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // Passing error_no as its own default keeps 0, or the constructor's value, when tag 0 is
        // missing.
        this.error_no = reader.read(this.error_no, 0, false);
        this.error_info = reader.readString(1, false);
        this.stockInfo = (IpoStockStateInfo) reader.read(cache_stockInfo, 2, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.error_no, 0);
        if (this.error_info != null) {
            writer.write(this.error_info, 1);
        }

        // A null stockInfo is simply not written, so tag 2 is absent from that reply.
        if (this.stockInfo != null) {
            writer.write(this.stockInfo, 2);
        }

        writer.endStruct();
    }

    public QueryIpoStockStateRsp(int error_no, String error_info, IpoStockStateInfo stockInfo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.stockInfo = stockInfo;
    }

    public QueryIpoStockStateRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_stockInfo = new IpoStockStateInfo();
    }
}
