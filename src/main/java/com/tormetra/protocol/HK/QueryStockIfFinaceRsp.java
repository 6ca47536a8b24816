package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryStockIfFinaceRsp extends JceStruct {

    public int error_no = 0;
    public String error_info = "";
    public boolean stock_fiance = true;
    public double margin_ratio = 0;

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        this.error_no = reader.a(this.error_no, 0, false);
        this.error_info = reader.a(1, false);
        this.stock_fiance = reader.a(this.stock_fiance, 2, false);
        this.margin_ratio = reader.a(this.margin_ratio, 3, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        writer.a(this.error_no, 0);
        if (this.error_info != null) {
            writer.a(this.error_info, 1);
        }

        writer.a(this.stock_fiance, 2);
        writer.a(this.margin_ratio, 3);
        writer.c();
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
