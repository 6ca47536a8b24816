package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryIpoStockStateRsp extends JceStruct {

    static IpoStockStateInfo cache_stockInfo;
    public int error_no = 0;
    public String error_info = "";
    public IpoStockStateInfo stockInfo = null;

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        this.error_no = reader.a(this.error_no, 0, false);
        this.error_info = reader.a(1, false);
        this.stockInfo = (IpoStockStateInfo) reader.a(cache_stockInfo, 2, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        writer.a(this.error_no, 0);
        if (this.error_info != null) {
            writer.a(this.error_info, 1);
        }

        if (this.stockInfo != null) {
            writer.a(this.stockInfo, 2);
        }

        writer.c();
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
