package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryDeviceListReq extends JceStruct {

    public String account;

    public QueryDeviceListReq() {
        this.account = "";
    }

    public QueryDeviceListReq(String account) {
        this.account = "";
        this.account = account;
    }

    public void readFrom(b_2 input) {
        input.b();
        this.account = input.a(0, false);
        _jce_double_precision_ = input.a();
    }

    /**
     * A null account leaves field 0 out, so the message then carries no field at all.
     */
    public void writeTo(c output) {
        output.a(_jce_double_precision_);
        if (this.account != null) {
            output.a(this.account, 0);
        }
        output.c();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
