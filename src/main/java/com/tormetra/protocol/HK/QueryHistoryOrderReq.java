/*
 * Request of ten values serialized as JCE tags 0 to 9. fund_account, exchange_type, stock_account,
 * start_date, end_date, query_direction and position_str on tags 0 to 6 are required on read,
 * while password, stock_code and request_num on tags 7 to 9 are optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * The tag order follows the constructor parameters and starts with fund_account, not the order the
 * fields are declared in.
 */
public final class QueryHistoryOrderReq extends JceStruct {
    public int start_date;
    public byte query_direction;
    public int end_date;
    public String position_str;
    public String password;
    public int fund_account;
    public String stock_account;
    public String stock_code;
    public int request_num;
    public String exchange_type;

    public QueryHistoryOrderReq() {
        this.fund_account = 0;
        this.exchange_type = "";
        this.stock_account = "";
        this.start_date = 0;
        this.end_date = 0;
        this.query_direction = (byte) 0;
        this.position_str = "";
        this.password = "";
        this.stock_code = "";
        this.request_num = 0;
    }

    /**
     * The argument list runs in tag order 0 to 9, and each argument overwrites the default
     * assigned for it just above.
     */
    public QueryHistoryOrderReq(int fund_account, String exchange_type, String stock_account, int start_date, int end_date, byte query_direction, String position_str, String password, String stock_code, int request_num) {
        this.fund_account = 0;
        this.exchange_type = "";
        this.stock_account = "";
        this.start_date = 0;
        this.end_date = 0;
        this.query_direction = (byte) 0;
        this.position_str = "";
        this.password = "";
        this.stock_code = "";
        this.request_num = 0;
        this.fund_account = fund_account;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.start_date = start_date;
        this.end_date = end_date;
        this.query_direction = query_direction;
        this.position_str = position_str;
        this.password = password;
        this.stock_code = stock_code;
        this.request_num = request_num;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.fund_account, 0);
        // exchange_type, stock_account and position_str on tags 1, 2 and 6 are written without a
        // null check, so all three must be non-null before writeTo; password and stock_code are
        // skipped when null.
        _os.write(this.exchange_type, 1);
        _os.write(this.stock_account, 2);
        _os.write(this.start_date, 3);
        _os.write(this.end_date, 4);
        _os.write(this.query_direction, 5);
        _os.write(this.position_str, 6);
        if (this.password != null) {
            _os.write(this.password, 7);
        }
        if (this.stock_code != null) {
            _os.write(this.stock_code, 8);
        }
        _os.write(this.request_num, 9);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.exchange_type = _is.readString(1, true);
        this.stock_account = _is.readString(2, true);
        this.start_date = _is.read(this.start_date, 3, true);
        this.end_date = _is.read(this.end_date, 4, true);
        this.query_direction = _is.read(this.query_direction, 5, true);
        this.position_str = _is.readString(6, true);
        this.password = _is.readString(7, false);
        this.stock_code = _is.readString(8, false);
        // request_num is optional, so when tag 9 is absent the field keeps the value it held
        // before readFrom, which is 0 on a default-constructed instance.
        this.request_num = _is.read(this.request_num, 9, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
