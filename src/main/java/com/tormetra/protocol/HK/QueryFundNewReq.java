package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request with field numbers 0 to 4, in constructor-parameter order. readFrom must use the same
 * number for each field as writeTo, and it passes true for all five.
 */
public final class QueryFundNewReq extends JceStruct {
    public int fund_account;
    public String exchange_type;
    public byte to_money_type;
    public byte entrust_way;
    public int init_date;

    public QueryFundNewReq() {
        this.fund_account = 0;
        this.exchange_type = "";
        this.to_money_type = (byte) 0;
        this.entrust_way = (byte) 0;
        this.init_date = 0;
    }

    public QueryFundNewReq(int fund_account, String exchange_type, byte to_money_type, byte entrust_way, int init_date) {
        this.fund_account = 0;
        this.exchange_type = "";
        this.to_money_type = (byte) 0;
        this.entrust_way = (byte) 0;
        this.init_date = 0;
        this.fund_account = fund_account;
        this.exchange_type = exchange_type;
        this.to_money_type = to_money_type;
        this.entrust_way = entrust_way;
        this.init_date = init_date;
    }

    public void writeTo(c _os) {
        // The call before the first field and the call after the last enclose the field list here
        // and in readFrom, so new fields go between them.
        _os.a(this._jce_double_precision_);
        _os.a(this.fund_account, 0);
        // exchange_type has no null check. The constructors default it to an empty string, but a
        // null passed to the second constructor is handed on as is.
        _os.a(this.exchange_type, 1);
        _os.b(this.to_money_type, 2);
        _os.b(this.entrust_way, 3);
        _os.a(this.init_date, 4);
        _os.b();
    }

    public void readFrom(b _is) {
        _is.c();
        this.fund_account = _is.a(this.fund_account, 0, true);
        this.exchange_type = _is.a(1, true);
        this.to_money_type = _is.a(this.to_money_type, 2, true);
        this.entrust_way = _is.a(this.entrust_way, 3, true);
        this.init_date = _is.a(this.init_date, 4, true);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
