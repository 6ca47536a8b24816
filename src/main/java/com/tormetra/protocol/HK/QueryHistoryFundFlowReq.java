/*
 * Request struct of eight values serialized as JCE tags 0 to 7. Tags 0 to 3 and tag 7 are required
 * on read while tags 4 to 6 are optional, so decoding fails if any of fund_account, begin_date,
 * end_date, position_str or query_direction is missing. Of the two strings, only password is
 * null-checked on write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    /**
     * The arguments arrive in tag order 0 to 7 and overwrite the defaults that are assigned first.
     */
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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.fund_account, 0);
        _os.write(this.begin_date, 1);
        _os.write(this.end_date, 2);
        // position_str is written unconditionally, unlike password on tag 4, so it must be
        // non-null when writeTo runs.
        _os.write(this.position_str, 3);
        if (this.password != null) {
            _os.write(this.password, 4);
        }
        _os.write(this.money_type, 5);
        _os.write(this.request_num, 6);
        _os.write(this.query_direction, 7);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.begin_date = _is.read(this.begin_date, 1, true);
        this.end_date = _is.read(this.end_date, 2, true);
        this.position_str = _is.readString(3, true);
        // password, money_type and request_num are optional; for a missing tag the two numbers
        // keep their current values, 0 on a fresh instance.
        this.password = _is.readString(4, false);
        this.money_type = _is.read(this.money_type, 5, false);
        this.request_num = _is.read(this.request_num, 6, false);
        // query_direction is required even though it follows three optional tags, because the
        // required flag is set field by field and not by position.
        this.query_direction = _is.read(this.query_direction, 7, true);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
