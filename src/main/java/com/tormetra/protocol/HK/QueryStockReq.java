/*
 * Request for one stock's details, keyed by a stock code at tag 0 and an exchange type at tag 1.
 * Both are always written and both are required when read back.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单个股票基本信息请求
 */
public final class QueryStockReq extends JceStruct {

    /**
     * 股票代码
     */
    public String stock_code = "";

    /**
     * 交易所类型
     */
    public String exchange_type = "";

    public QueryStockReq() {
    }

    public QueryStockReq(String stock_code, String exchange_type) {
        this.stock_code = stock_code;
        this.exchange_type = exchange_type;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * Neither string is null-checked, so both tags are always written, which suits readFrom
     * requiring them.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(stock_code, 0);
        _os.write(exchange_type, 1);
        _os.endStruct();
    }

    /**
     * Both reads pass true, so decoding depends on tags 0 and 1 being present.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        stock_code = _is.readString(0, true);
        exchange_type = _is.readString(1, true);
        _jce_double_precision_ = _is.endStruct();
    }
}
