/*
 * Request naming an account, a password, an exchange type, a stock code and an order number as a
 * string, under tags 0 to 4. writeTo and readFrom share the tags. The first two tags are required
 * on decode and the three strings after them are optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询实时订单状态请求
 */
public final class QueryOrderStatusReq extends JceStruct {

    /**
     * 资金账号
     */
    public int fund_account = 0;

    /**
     * 密码
     */
    public String password = "";

    /**
     * 交易所类型
     */
    public String exchange_type = "";

    /**
     * 证券代码
     */
    public String stock_code = "";

    /**
     * 委托编号
     */
    public String str_record_no = "";

    public QueryOrderStatusReq() {
    }

    public QueryOrderStatusReq(int fund_account, String password, String exchange_type, String stock_code, String str_record_no) {
        this.fund_account = fund_account;
        this.password = password;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.str_record_no = str_record_no;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * password goes out at tag 1 with no null check, matching readFrom, which requires it; the
     * three later strings are skipped when null.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(fund_account, 0);
        _os.write(password, 1);
        if (null != exchange_type) {
            _os.write(exchange_type, 2);
        }
        if (null != stock_code) {
            _os.write(stock_code, 3);
        }
        if (null != str_record_no) {
            _os.write(str_record_no, 4);
        }
        _os.endStruct();
    }

    /**
     * The true flags make tags 0 and 1 required, so decoding depends on both being present; tags 2
     * to 4 may be missing.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        fund_account = _is.read(fund_account, 0, true);
        password = _is.readString(1, true);
        exchange_type = _is.readString(2, false);
        stock_code = _is.readString(3, false);
        str_record_no = _is.readString(4, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
