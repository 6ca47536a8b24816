package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryNewStocksStateRsp extends JceStruct {

    static StocksStateInfo[] cache_vStocksStateInfo;
    public int error_no = 0;
    public String error_info = "";
    public StocksStateInfo[] vStocksStateInfo = null;

    @Override

    public void readFrom(b_2 reader) {
        reader.b();
        this.error_no = reader.a(this.error_no, 0, false);
        this.error_info = reader.a(1, false);
        this.vStocksStateInfo = (StocksStateInfo[]) reader.a(cache_vStocksStateInfo, 2, false);
        this._jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(this._jce_double_precision_);
        writer.a(this.error_no, 0);
        if (this.error_info != null) {
            writer.a(this.error_info, 1);
        }

        if (this.vStocksStateInfo != null) {
            writer.a(this.vStocksStateInfo, 2);
        }

        writer.c();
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
