package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * client reqeust
 *
 */
public final class QueryHoldReq extends JceStruct {
    /**
     * Request for holdings. Fields are paired by the numbers 0 to 8 in writeTo and readFrom.
     */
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

    public String password;

    public int request_num;

    public QueryHoldReq() {
        this.fund_account = 0;
        this.exchange_type = "";
        this.stock_account = "";
        this.stock_code = "";
        this.query_direction = 0;
        // The default 0 is the ordinary holdings query in the field comment, not the
        // exercise-cover query.
        this.query_mode = 0;
        this.position_str = "";
        this.password = "";
        this.request_num = 0;
    }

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
    public void writeTo(com.velrodor.taf.wup.jce.c _os) {
        _os.a(_jce_double_precision_);
        _os.a(fund_account, 0);
        // exchange_type, stock_account, stock_code and position_str are passed without a null
        // check, so keep them non-null. Per the field comment, an empty stock_code, as in the
        // default, asks for all holdings.
        _os.a(exchange_type, 1);
        _os.a(stock_account, 2);
        _os.a(stock_code, 3);
        _os.b(query_direction, 4);
        _os.b(query_mode, 5);
        _os.a(position_str, 6);
        if (password != null) {
            _os.a(password, 7);
        }
        _os.a(request_num, 8);
        _os.b();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.b _is) {
        _is.c();
        // Numbers 0 to 6 pass true as the last argument; password and request_num pass false.
        this.fund_account = _is.a(this.fund_account, 0, true);
        this.exchange_type = _is.a(1, true);
        this.stock_account = _is.a(2, true);
        this.stock_code = _is.a(3, true);
        this.query_direction = _is.a(this.query_direction, 4, true);
        this.query_mode = _is.a(this.query_mode, 5, true);
        this.position_str = _is.a(6, true);
        this.password = _is.a(7, false);
        this.request_num = _is.a(this.request_num, 8, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
