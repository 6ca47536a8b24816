package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryStockBriefRsp extends JceStruct {

    static StockBriefInfo cache_stockBriefInfo;
    public int error_no = 0;
    public String error_info = "";
    public StockBriefInfo stockBriefInfo = null;

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        this.error_no = reader.a(this.error_no, 0, false);
        this.error_info = reader.a(1, false);
        this.stockBriefInfo = (StockBriefInfo) reader.a(cache_stockBriefInfo, 2, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        writer.a(this.error_no, 0);
        if (this.error_info != null) {
            writer.a(this.error_info, 1);
        }

        if (this.stockBriefInfo != null) {
            writer.a(this.stockBriefInfo, 2);
        }

        writer.c();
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
