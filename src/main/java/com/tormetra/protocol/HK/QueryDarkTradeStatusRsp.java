/*
 * Holds an int status, a time string and an error message, mapped to JCE tags 0, 1 and 2. All
 * three are read as optional; writeTo writes the int every time and each string only when it is
 * non-null, with the stored endStruct result passed back to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryDarkTradeStatusRsp extends JceStruct {

    public int dark_trade_protocol_status;

    public String dark_trade_protocol_time;

    public String errorInfo;

    public QueryDarkTradeStatusRsp() {
        this.dark_trade_protocol_status = 0;
        this.dark_trade_protocol_time = "";
        this.errorInfo = "";
    }

    public QueryDarkTradeStatusRsp(int dark_trade_protocol_status, String dark_trade_protocol_time, String errorInfo) {
        this.dark_trade_protocol_status = 0;
        this.dark_trade_protocol_time = "";
        this.errorInfo = "";
        this.dark_trade_protocol_status = dark_trade_protocol_status;
        this.dark_trade_protocol_time = dark_trade_protocol_time;
        this.errorInfo = errorInfo;
    }

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        // The current status is the fallback if tag 0 is absent, so a fresh object reads as 0,
        // while the two strings take whatever readString returns.
        this.dark_trade_protocol_status = input.read(this.dark_trade_protocol_status, 0, false);
        this.dark_trade_protocol_time = input.readString(1, false);
        this.errorInfo = input.readString(2, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        output.write(this.dark_trade_protocol_status, 0);
        if (this.dark_trade_protocol_time != null) {
            output.write(this.dark_trade_protocol_time, 1);
        }
        if (this.errorInfo != null) {
            output.write(this.errorInfo, 2);
        }
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
