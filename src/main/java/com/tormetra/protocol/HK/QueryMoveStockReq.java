/*
 * Paged query request with an int account, begin and end date strings, an int market, a short
 * status, a start index and a short page length, under tags 0 to 6. writeTo and readFrom list the
 * same tags in the same order. Every tag is optional on decode, and absent primitives keep their
 * current values.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 持仓转仓请求
 */
public final class QueryMoveStockReq extends JceStruct {

    /**
     * 资金账号
     */
    public int fundAccount = 0;

    /**
     * 开始
     */
    public String beginDate = "";

    /**
     * 结束
     */
    public String endDate = "";

    /**
     * 交易所类型
     */
    public int market = 0;

    /**
     * 状态
     */
    public short status = 0;

    /**
     * 开始下标
     */
    public int index = 0;

    /**
     * 每页长度
     */
    public short len = 0;

    public QueryMoveStockReq() {
    }

    /**
     * len is a short, so a length above 32767 must not be cast in; 40000 would wrap to -25536.
     */
    public QueryMoveStockReq(int fundAccount, String beginDate, String endDate, int market, short status, int index, short len) {
        this.fundAccount = fundAccount;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.market = market;
        this.status = status;
        this.index = index;
        this.len = len;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * Only beginDate and endDate can be left out, when null; market, status, index and len are
     * always written, zeros included.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(fundAccount, 0);
        if (null != beginDate) {
            _os.write(beginDate, 1);
        }
        if (null != endDate) {
            _os.write(endDate, 2);
        }
        _os.write(market, 3);
        _os.write(status, 4);
        _os.write(index, 5);
        _os.write(len, 6);
        _os.endStruct();
    }

    /**
     * No tag is required, so a struct carrying only tag 0 decodes with null or unchanged values
     * for the rest.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        fundAccount = _is.read(fundAccount, 0, false);
        beginDate = _is.readString(1, false);
        endDate = _is.readString(2, false);
        market = _is.read(market, 3, false);
        status = _is.read(status, 4, false);
        index = _is.read(index, 5, false);
        len = _is.read(len, 6, false);
        _jce_double_precision_ = _is.endStruct();
    }

    static int cache_market = 0;
}
