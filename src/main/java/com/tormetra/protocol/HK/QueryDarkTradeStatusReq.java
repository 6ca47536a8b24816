package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryDarkTradeStatusReq extends JceStruct {

    public String userId;

    public QueryDarkTradeStatusReq() {
        this.userId = "";
    }

    public QueryDarkTradeStatusReq(String userId) {
        this.userId = "";
        this.userId = userId;
    }

    /**
     * userId is read with true as the last argument, unlike most fields in this package. writeTo
     * sends it with no null check.
     */
    public void readFrom(b_2 input) {
        input.b();
        this.userId = input.a(0, true);
        _jce_double_precision_ = input.a();
    }

    public void writeTo(c output) {
        output.a(_jce_double_precision_);
        output.a(this.userId, 0);
        output.c();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
