package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryListedStocksRsp extends JceStruct {

    static ListedStocksInfo[] cache_stocksInfo;
    public int error_no = 0;
    public String error_info = "";
    public ListedStocksInfo[] stocksInfo = null;

    @Override

    public void readFrom(b_2 reader) {
        reader.b();
        this.error_no = reader.a(this.error_no, 0, false);
        this.error_info = reader.a(1, false);
        this.stocksInfo = (ListedStocksInfo[]) reader.a(cache_stocksInfo, 2, false);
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

    public QueryListedStocksRsp(int error_no, String error_info, ListedStocksInfo[] stocksInfo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.stocksInfo = stocksInfo;
    }

    public QueryListedStocksRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_stocksInfo = new ListedStocksInfo[1];
        ListedStocksInfo info = new ListedStocksInfo();
        cache_stocksInfo[0] = info;
    }
}
