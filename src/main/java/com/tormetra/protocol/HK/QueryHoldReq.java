/*
 * Carries a holdings query request as a JCE struct with tags 0 to 8. writeTo emits tags 0 through
 * 6 with no null checks and readFrom requires exactly those seven, while password, tag 7 and
 * written only when non-null, and request_num, tag 8, are optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * client reqeust
 *
 */
public final class QueryHoldReq extends JceStruct {
    public int fund_account;

    /**
     * 交易所代码，取值参见ExchangeType
     *
     * @see ExchangeType
     */
    public String exchange_type;

    public String stock_account;

    /**
     * 股票代码（可以为空，查询全部）
     */
    public String stock_code;

    /**
     * 查询方向 0：逆向查询，即由大到小查询
     * 1：正向查询，由小到大
     */
    public byte query_direction;

    /**
     * 请求方式 0 普通查询持仓 1 期权权证行权时查询可覆盖的持仓（即标的股可用数量信息）
     */
    public byte query_mode;

    /**
     * 定位串
     */
    public String position_str;

    /**
     * Placed at tag 7 after position_str; unlike QueryHistoryTradeReq, where password is required
     * at tag 1, it is optional here.
     */
    public String password;

    public int request_num;

    /**
     * Empty Strings give the required String tags 1, 2, 3 and 6 a value even when only some fields
     * are set afterwards.
     */
    public QueryHoldReq() {
        this.fund_account = 0;
        this.exchange_type = "";
        this.stock_account = "";
        this.stock_code = "";
        this.query_direction = 0;
        this.query_mode = 0;
        this.position_str = "";
        this.password = "";
        this.request_num = 0;
    }

    /**
     * exchange_type, stock_account, stock_code and position_str need non-null values, since
     * writeTo writes them unconditionally; password alone may be null.
     */
    public QueryHoldReq(int fund_account, String exchange_type, String stock_account, String stock_code, byte query_direction, byte query_mode, String position_str, String password, int request_num) {
        this.fund_account = fund_account;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.query_direction = query_direction;
        this.query_mode = query_mode;
        this.position_str = position_str;
        this.password = password;
        this.request_num = request_num;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(fund_account, 0);
        _os.write(exchange_type, 1);
        _os.write(stock_account, 2);
        _os.write(stock_code, 3);
        // query_direction and query_mode are bytes at tags 4 and 5, written through the byte
        // overload and both required on read.
        _os.write(query_direction, 4);
        _os.write(query_mode, 5);
        _os.write(position_str, 6);
        if (password != null) {
            _os.write(password, 7);
        }
        _os.write(request_num, 8);
        _os.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        // Passing true on tags 0 to 6 makes the decoder reject a stream without them; tags 7 and 8
        // are optional.
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.exchange_type = _is.readString(1, true);
        this.stock_account = _is.readString(2, true);
        this.stock_code = _is.readString(3, true);
        this.query_direction = _is.read(this.query_direction, 4, true);
        this.query_mode = _is.read(this.query_mode, 5, true);
        this.position_str = _is.readString(6, true);
        this.password = _is.readString(7, false);
        this.request_num = _is.read(this.request_num, 8, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
