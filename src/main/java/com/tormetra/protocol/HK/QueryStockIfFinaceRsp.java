/*
 * Reply with an error code, an error message, a boolean flag and a double ratio under JCE tags 0
 * to 3. On write only the message can be left out, and only when it is null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryStockIfFinaceRsp extends JceStruct {

    public int error_no = 0;
    public String error_info = "";
    /**
     * Defaults to true, so a reply that omits tag 2 reads back as true, because readFrom passes
     * the current value as the default.
     */
    public boolean stock_fiance = true;
    public double margin_ratio = 0;

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        this.error_no = reader.read(this.error_no, 0, false);
        this.error_info = reader.readString(1, false);
        this.stock_fiance = reader.read(this.stock_fiance, 2, false);
        // margin_ratio falls back to its current value, 0 unless a constructor set it, when tag 3
        // is absent.
        this.margin_ratio = reader.read(this.margin_ratio, 3, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.error_no, 0);
        if (this.error_info != null) {
            writer.write(this.error_info, 1);
        }

        writer.write(this.stock_fiance, 2);
        writer.write(this.margin_ratio, 3);
        writer.endStruct();
    }

    public QueryStockIfFinaceRsp(int error_no, String error_info, boolean stock_fiance, double margin_ratio) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.stock_fiance = stock_fiance;
        this.margin_ratio = margin_ratio;
    }

    public QueryStockIfFinaceRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
