package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Field numbers 0 to 7 follow constructor-parameter order. Fields 0 to 3 and 7 are read with true
 * and fields 4 to 6 with false, so query_direction at 7 belongs to the true group even though it
 * comes after the false ones.
 */
public final class QueryHistoryFundFlowReq extends JceStruct {
    public int begin_date;
    public byte money_type;
    public String password;
    public byte query_direction;
    public int request_num;
    public int fund_account;
    public String position_str;
    public int end_date;

    public QueryHistoryFundFlowReq() {
        this.fund_account = 0;
        this.begin_date = 0;
        this.end_date = 0;
        this.position_str = "";
        this.password = "";
        this.money_type = (byte) 0;
        this.request_num = 0;
        this.query_direction = (byte) 0;
    }

    public QueryHistoryFundFlowReq(int fund_account, int begin_date, int end_date, String position_str, String password, byte money_type, int request_num, byte query_direction) {
        this.fund_account = 0;
        this.begin_date = 0;
        this.end_date = 0;
        this.position_str = "";
        this.password = "";
        this.money_type = (byte) 0;
        this.request_num = 0;
        this.query_direction = (byte) 0;
        this.fund_account = fund_account;
        this.begin_date = begin_date;
        this.end_date = end_date;
        this.position_str = position_str;
        this.password = password;
        this.money_type = money_type;
        this.request_num = request_num;
        this.query_direction = query_direction;
    }

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.fund_account, 0);
        _os.a(this.begin_date, 1);
        _os.a(this.end_date, 2);
        // position_str is passed with no null check, while password at 4 is skipped when null.
        // Both constructors default both fields to empty strings.
        _os.a(this.position_str, 3);
        if (this.password != null) {
            _os.a(this.password, 4);
        }
        _os.b(this.money_type, 5);
        _os.a(this.request_num, 6);
        _os.b(this.query_direction, 7);
        _os.b();
    }

    public void readFrom(b _is) {
        _is.c();
        this.fund_account = _is.a(this.fund_account, 0, true);
        this.begin_date = _is.a(this.begin_date, 1, true);
        this.end_date = _is.a(this.end_date, 2, true);
        this.position_str = _is.a(3, true);
        this.password = _is.a(4, false);
        this.money_type = _is.a(this.money_type, 5, false);
        this.request_num = _is.a(this.request_num, 6, false);
        this.query_direction = _is.a(this.query_direction, 7, true);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
