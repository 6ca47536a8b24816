package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Unlike the other requests here, writeTo skips nothing when null. All seven fields, including the
 * three strings, are always written.
 */
public final class QueryHistoryOrderFlagReq extends JceStruct {

    public int fund_account;

    public String password;

    public String exchange_type;

    public String stock_code;

    public int start_date;

    public int end_date;

    public int flag_type;

    public QueryHistoryOrderFlagReq() {
        this.fund_account = 0;
        this.password = "";
        this.exchange_type = "";
        this.stock_code = "";
        this.start_date = 0;
        this.end_date = 0;
        this.flag_type = 0;
    }

    public QueryHistoryOrderFlagReq(int fund_account, String password, String exchange_type, String stock_code, int start_date, int end_date, int flag_type) {
        this.fund_account = 0;
        this.password = "";
        this.exchange_type = "";
        this.stock_code = "";
        this.start_date = 0;
        this.end_date = 0;
        this.flag_type = 0;
        this.fund_account = fund_account;
        this.password = password;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.start_date = start_date;
        this.end_date = end_date;
        this.flag_type = flag_type;
    }

    /**
     * Fields 0 to 3 are read with true and fields 4 to 6 with false. Any new field must follow the
     * same split the other side expects.
     */
    public void readFrom(b_2 input) {
        input.b();
        this.fund_account = input.a(this.fund_account, 0, true);
        this.password = input.a(1, true);
        this.exchange_type = input.a(2, true);
        this.stock_code = input.a(3, true);
        this.start_date = input.a(this.start_date, 4, false);
        this.end_date = input.a(this.end_date, 5, false);
        this.flag_type = input.a(this.flag_type, 6, false);
        _jce_double_precision_ = input.a();
    }

    /**
     * The write order and numbers 0 to 6 mirror readFrom exactly. Reordering or renumbering here
     * alone would misplace every field.
     */
    public void writeTo(c output) {
        output.a(_jce_double_precision_);
        output.a(this.fund_account, 0);
        output.a(this.password, 1);
        output.a(this.exchange_type, 2);
        output.a(this.stock_code, 3);
        output.a(this.start_date, 4);
        output.a(this.end_date, 5);
        output.a(this.flag_type, 6);
        output.c();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
