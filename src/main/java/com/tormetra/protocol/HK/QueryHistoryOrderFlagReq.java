/*
 * Holds an int fund_account, a password, an exchange type, a stock code, two int dates and an int
 * flag type, mapped to JCE tags 0 to 6. Tags 0 to 3 are read with the required flag set, and tags
 * 4 to 6 are optional with the current field value as fallback. writeTo writes all seven tags with
 * no conditions.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        // The four identifying fields use the required flag, so readFrom expects them in the
        // input, while the three that follow fall back to their current values, for example 0 on a
        // fresh object.
        this.fund_account = input.read(this.fund_account, 0, true);
        this.password = input.readString(1, true);
        this.exchange_type = input.readString(2, true);
        this.stock_code = input.readString(3, true);
        this.start_date = input.read(this.start_date, 4, false);
        this.end_date = input.read(this.end_date, 5, false);
        this.flag_type = input.read(this.flag_type, 6, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        output.write(this.fund_account, 0);
        // There are no null guards here: the string fields go straight to write, matching the
        // required reads of tags 1 to 3.
        output.write(this.password, 1);
        output.write(this.exchange_type, 2);
        output.write(this.stock_code, 3);
        output.write(this.start_date, 4);
        output.write(this.end_date, 5);
        output.write(this.flag_type, 6);
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
