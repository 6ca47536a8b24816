package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryStockIfFinaceReq extends JceStruct {

    public String stock_code = "";

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        this.stock_code = reader.a(0, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        if (this.stock_code != null) {
            writer.a(this.stock_code, 0);
        }

        writer.c();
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
