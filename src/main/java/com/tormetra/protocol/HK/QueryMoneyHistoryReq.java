/*
 * Paged query request: an int account, a security account, begin and end date strings, three short
 * codes, a start index and a page length, under tags 0 to 8. writeTo and readFrom use the same
 * tags in the same order. On decode only tag 0 is required; every other tag is optional and keeps
 * its current value when absent.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 资金流水查询请求
 */
public final class QueryMoneyHistoryReq extends JceStruct {

    /**
     * 资金账号
     */
    public int fundAccount = 0;

    /**
     * 证券账号
     */
    public String stockAccount = "";

    /**
     * 开始日期
     */
    public String beginDate = "";

    /**
     * 结束日期
     */
    public String endDate = "";

    /**
     * 类型
     */
    public short type = 0;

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

    /**
     * 币种
     */
    public short currency = 0;

    public QueryMoneyHistoryReq() {
    }

    /**
     * The short parameters hold only -32768 to 32767; a page length of 40000 cast to short becomes
     * -25536.
     */
    public QueryMoneyHistoryReq(int fundAccount, String stockAccount, String beginDate, String endDate, short type, short status, int index, short len, short currency) {
        this.fundAccount = fundAccount;
        this.stockAccount = stockAccount;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.type = type;
        this.status = status;
        this.index = index;
        this.len = len;
        this.currency = currency;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * The strings are written only when non-null, while the five numeric fields always go out, so
     * a len of 0 is sent as 0 rather than omitted.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(fundAccount, 0);
        if (null != stockAccount) {
            _os.write(stockAccount, 1);
        }
        if (null != beginDate) {
            _os.write(beginDate, 2);
        }
        if (null != endDate) {
            _os.write(endDate, 3);
        }
        _os.write(type, 4);
        _os.write(status, 5);
        _os.write(index, 6);
        _os.write(len, 7);
        _os.write(currency, 8);
        _os.endStruct();
    }

    /**
     * fundAccount is read with the required flag set, so decoding depends on tag 0 being present;
     * the other primitives default to their current values.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        fundAccount = _is.read(fundAccount, 0, true);
        stockAccount = _is.readString(1, false);
        beginDate = _is.readString(2, false);
        endDate = _is.readString(3, false);
        type = _is.read(type, 4, false);
        status = _is.read(status, 5, false);
        index = _is.read(index, 6, false);
        len = _is.read(len, 7, false);
        currency = _is.read(currency, 8, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
