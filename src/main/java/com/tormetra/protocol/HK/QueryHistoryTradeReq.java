/*
 * Carries the client's request for historical orders or trades and encodes it as a JCE struct with
 * tags 0 to 10. writeTo emits tags 0 through 6 without null checks and readFrom marks those same
 * seven as required, while stock_account and stock_code are written only when non-null and, with
 * query_direction and request_num, are read as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * client request
 *
 */
public final class QueryHistoryTradeReq extends JceStruct {
    public int fund_account;

    public String password;

    /**
     * 查询开始日期 YYYYMMDD
     */
    public int start_date;

    /**
     * 查询结束日期 YYYYMMDD
     */
    public int end_date;

    /**
     * 交易所
     *
     * @see ExchangeType
     */
    public String exchange_type;

    public String position_str;

    /**
     * 0:查询历史委托数据;
     * 1:查询历史成交数据
     */
    public String action;

    public String stock_account;

    public String stock_code;

    /**
     * 查询方向: 0:逆序 1: 顺序
     */
    public byte query_direction;

    /**
     * 每次请求返回最大纪录数
     */
    public int request_num;

    /**
     * Fills every String with the empty string, so each of the seven required tags has a value
     * when writeTo runs on a default request.
     */
    public QueryHistoryTradeReq() {
        this.fund_account = 0;
        this.password = "";
        this.start_date = 0;
        this.end_date = 0;
        this.exchange_type = "";
        this.position_str = "";
        this.action = "";
        this.stock_account = "";
        this.stock_code = "";
        this.query_direction = 0;
        this.request_num = 0;
    }

    /**
     * Stores arguments unchanged; password, exchange_type, position_str and action go to tags that
     * writeTo emits without a null check, so they need non-null values, while stock_account and
     * stock_code may be null and are then left out.
     */
    public QueryHistoryTradeReq(int fund_account, String password, int start_date, int end_date, String exchange_type, String position_str, String action, String stock_account, String stock_code, byte query_direction, int request_num) {
        this.fund_account = fund_account;
        this.password = password;
        this.start_date = start_date;
        this.end_date = end_date;
        this.exchange_type = exchange_type;
        this.position_str = position_str;
        this.action = action;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.query_direction = query_direction;
        this.request_num = request_num;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(fund_account, 0);
        _os.write(password, 1);
        _os.write(start_date, 2);
        _os.write(end_date, 3);
        _os.write(exchange_type, 4);
        _os.write(position_str, 5);
        _os.write(action, 6);
        // Tags 7 and 8 are the only guarded writes here, matching the optional reads of the same
        // tags in readFrom.
        if (stock_account != null) {
            _os.write(stock_account, 7);
        }
        if (stock_code != null) {
            _os.write(stock_code, 8);
        }
        // query_direction is a byte, so this call picks write(byte, int); request_num follows at
        // tag 10.
        _os.write(query_direction, 9);
        _os.write(request_num, 10);
        _os.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        // Tags 0 to 6 are read with true, so a stream missing any of them is rejected rather than
        // defaulted.
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.password = _is.readString(1, true);
        this.start_date = _is.read(this.start_date, 2, true);
        this.end_date = _is.read(this.end_date, 3, true);
        this.exchange_type = _is.readString(4, true);
        this.position_str = _is.readString(5, true);
        this.action = _is.readString(6, true);
        this.stock_account = _is.readString(7, false);
        this.stock_code = _is.readString(8, false);
        // Optional numeric reads fall back to the field's current value, so a missing tag 9 or 10
        // leaves 0 on a default-built request.
        this.query_direction = _is.read(this.query_direction, 9, false);
        this.request_num = _is.read(this.request_num, 10, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
