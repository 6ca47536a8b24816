package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryNewStocksRsp extends JceStruct {

    static NewStocksInfo[] cache_stocksInfo;
    public int error_no = 0;
    public String error_info = "";
    public NewStocksInfo[] stocksInfo = null;

    @Override

    public void readFrom(b_2 reader) {
        reader.b();
        this.error_no = reader.a(this.error_no, 0, false);
        this.error_info = reader.a(1, false);
        this.stocksInfo = (NewStocksInfo[]) reader.a(cache_stocksInfo, 2, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        writer.a(this.error_no, 0);
        if (this.error_info != null) {
            writer.a(this.error_info, 1);
        }

        if (this.stocksInfo != null) {
            writer.a(this.stocksInfo, 2);
        }

        writer.c();
    }

    public QueryNewStocksRsp(int error_no, String error_info, NewStocksInfo[] stocksInfo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.stocksInfo = stocksInfo;
    }

    public QueryNewStocksRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_stocksInfo = new NewStocksInfo[1];
        NewStocksInfo info = new NewStocksInfo();
        cache_stocksInfo[0] = info;
    }
}
