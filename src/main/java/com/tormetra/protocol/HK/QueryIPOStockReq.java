/*
 * Request struct holding an account number, a password, an integer action, a stock code and an
 * exchange type, encoded under tags 0 to 4. writeTo emits them in tag order and readFrom reads the
 * same tags back, so both methods must change together if a field is added or renumbered. Every
 * tag is optional on read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 新股申购查询请求
 */
public final class QueryIPOStockReq extends JceStruct {

    /**
     * 资金账号
     */
    public int fund_account = 0;

    /**
     * 密码
     */
    public String password = "";

    /**
     * 查询类型
     */
    public int action = 0;

    /**
     * 代码
     */
    public String stock_code = "";

    /**
     * 交易所类型
     */
    public String exchange_type = "";

    public QueryIPOStockReq() {
    }

    public QueryIPOStockReq(int fund_account, String password, int action, String stock_code, String exchange_type) {
        this.fund_account = fund_account;
        this.password = password;
        this.action = action;
        this.stock_code = stock_code;
        this.exchange_type = exchange_type;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * The two ints are always written; the three strings are written only when non-null, so a null
     * string goes out as a missing tag rather than an empty one.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(fund_account, 0);
        if (null != password) {
            _os.write(password, 1);
        }
        _os.write(action, 2);
        if (null != stock_code) {
            _os.write(stock_code, 3);
        }
        if (null != exchange_type) {
            _os.write(exchange_type, 4);
        }
        _os.endStruct();
    }

    /**
     * Primitive reads pass the current field value as the default, so an absent tag 0 or 2 leaves
     * fund_account or action unchanged, which is 0 on a fresh instance.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        fund_account = _is.read(fund_account, 0, false);
        password = _is.readString(1, false);
        action = _is.read(action, 2, false);
        stock_code = _is.readString(3, false);
        exchange_type = _is.readString(4, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
