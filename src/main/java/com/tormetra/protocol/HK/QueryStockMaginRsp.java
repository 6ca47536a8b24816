package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

// 融资融券窗口状态的查询回复
public final class QueryStockMaginRsp extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public StockMaginInfo stockMaginInfo = null;

    public QueryStockMaginRsp() {

    }

    public QueryStockMaginRsp(int error_no, String error_info, StockMaginInfo stockMaginInfo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.stockMaginInfo = stockMaginInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        // Tags 0 to 2 must match the ones in writeTo, or a round trip fills the wrong fields.
        error_no = reader.a(error_no, 0, false);
        error_info = reader.a(1, false);
        stockMaginInfo = (StockMaginInfo) reader.a(cache_stockMaginInfo, 2, false);
        _jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(_jce_double_precision_);
        writer.a(error_no, 0);
        if (null != error_info) {
            writer.a(error_info, 1);

        }
        // When this is null, tag 2 is skipped entirely on write.
        if (null != stockMaginInfo) {
            writer.a(stockMaginInfo, 2);

        }
        writer.c();
    }

    /**
     * Built once when the class loads and shared by every readFrom call for tag 2.
     */
    static StockMaginInfo cache_stockMaginInfo = new StockMaginInfo();
}
