/*
 * Request carrying a single stock code string at JCE tag 0.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryStockIfFinaceReq extends JceStruct {

    public String stock_code = "";

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        this.stock_code = reader.readString(0, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        // A null code, possible through the constructor, is skipped, which leaves an empty struct
        // on the wire; the no-argument form starts with an empty string, and that is written.
        if (this.stock_code != null) {
            writer.write(this.stock_code, 0);
        }

        writer.endStruct();
    }

    public QueryStockIfFinaceReq(String stock_code) {
        this.stock_code = stock_code;
    }

    public QueryStockIfFinaceReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
