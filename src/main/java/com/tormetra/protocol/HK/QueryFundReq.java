package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Constructor parameters follow the field numbers 0 to 4 (fund_account, action_str, exchange_type,
 * money_type, entrust_way), not the declaration order. Fields 0 to 2 are read with true and fields
 * 3 and 4 with false.
 */
public final class QueryFundReq extends JceStruct {
    public String action_str;
    public byte entrust_way;
    public int fund_account;
    public byte money_type;
    public String exchange_type;

    public QueryFundReq() {
        this.fund_account = 0;
        this.action_str = "";
        this.exchange_type = "";
        this.money_type = (byte) 0;
        this.entrust_way = (byte) 0;
    }

    public QueryFundReq(int fund_account, String action_str, String exchange_type, byte money_type, byte entrust_way) {
        this.fund_account = 0;
        this.action_str = "";
        this.exchange_type = "";
        this.money_type = (byte) 0;
        this.entrust_way = (byte) 0;
        this.fund_account = fund_account;
        this.action_str = action_str;
        this.exchange_type = exchange_type;
        this.money_type = money_type;
        this.entrust_way = entrust_way;
    }

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.fund_account, 0);
        // action_str and exchange_type have no null check, so a null from the second constructor
        // is passed on unchanged.
        _os.a(this.action_str, 1);
        _os.a(this.exchange_type, 2);
        _os.b(this.money_type, 3);
        _os.b(this.entrust_way, 4);
        _os.b();
    }

    public void readFrom(b _is) {
        _is.c();
        this.fund_account = _is.a(this.fund_account, 0, true);
        this.action_str = _is.a(1, true);
        this.exchange_type = _is.a(2, true);
        this.money_type = _is.a(this.money_type, 3, false);
        this.entrust_way = _is.a(this.entrust_way, 4, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
