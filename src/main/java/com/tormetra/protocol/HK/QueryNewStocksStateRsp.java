/*
 * Reply holding an error code, an error message and an array of StocksStateInfo records under JCE
 * tags 0 to 2. readFrom and writeTo use the same tags in the same order, and the value endStruct
 * returns is kept so the next writeTo can pass it to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryNewStocksStateRsp extends JceStruct {

    /**
     * Prototype array whose one element tells the reader which element type to build for tag 2; it
     * is filled in the static block at class load.
     */
    static StocksStateInfo[] cache_vStocksStateInfo;
    public int error_no = 0;
    public String error_info = "";
    public StocksStateInfo[] vStocksStateInfo = null;

    @Override

    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // Passing error_no as its own default keeps 0, or the constructor's value, when tag 0 is
        // missing.
        this.error_no = reader.read(this.error_no, 0, false);
        this.error_info = reader.readString(1, false);
        this.vStocksStateInfo = (StocksStateInfo[]) reader.read(cache_vStocksStateInfo, 2, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.error_no, 0);
        if (this.error_info != null) {
            writer.write(this.error_info, 1);
        }

        // A null vStocksStateInfo is not written, so the encoded reply then holds only tags 0 and
        // 1.
        if (this.vStocksStateInfo != null) {
            writer.write(this.vStocksStateInfo, 2);
        }

        writer.endStruct();
    }

    public QueryNewStocksStateRsp(int error_no, String error_info, StocksStateInfo[] vStocksStateInfo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vStocksStateInfo = vStocksStateInfo;
    }

    public QueryNewStocksStateRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_vStocksStateInfo = new StocksStateInfo[1];
        StocksStateInfo info = new StocksStateInfo();
        cache_vStocksStateInfo[0] = info;
    }
}
