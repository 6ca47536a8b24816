/*
 * Holds the reply to a margin history query: an error number, error text and a nested
 * StockMaginHisInfo under JCE tags 0, 1 and 2. readFrom and writeTo use the same tags in the same
 * order, so a tag renumbered in one must change in the other. writeTo omits tag 1 or tag 2 when
 * that field is null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 融资融券窗口回复
public final class QueryStockMaginHisRsp extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public StockMaginHisInfo stockMaginHisInfo = null;

    public QueryStockMaginHisRsp() {

    }

    public QueryStockMaginHisRsp(int error_no, String error_info, StockMaginHisInfo stockMaginHisInfo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.stockMaginHisInfo = stockMaginHisInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        error_no = reader.read(error_no, 0, false);
        error_info = reader.readString(1, false);
        // cache_stockMaginHisInfo serves as the type template for the nested struct, and the
        // decoded result is cast back to StockMaginHisInfo.
        stockMaginHisInfo = (StockMaginHisInfo) reader.read(cache_stockMaginHisInfo, 2, false);
        _jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(_jce_double_precision_);
        writer.write(error_no, 0);
        if (null != error_info) {
            writer.write(error_info, 1);

        }
        if (null != stockMaginHisInfo) {
            writer.write(stockMaginHisInfo, 2);

        }
        writer.endStruct();
    }

    static StockMaginHisInfo cache_stockMaginHisInfo = new StockMaginHisInfo();
}
