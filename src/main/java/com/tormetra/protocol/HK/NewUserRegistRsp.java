package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Registration reply: error number under tag 0, error text under tag 1, the new user id under tag
 * 2.
 */
public final class NewUserRegistRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public String userid = "";

    public NewUserRegistRsp() {
    }

    public NewUserRegistRsp(int errorNo, String errorInfo, String userid) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.userid = userid;
    }

    @Override
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        // errorNo is always written. The strings are left out when null.
        jceOutputStream.a(this.errorNo, 0);
        if (this.errorInfo != null) {
            jceOutputStream.a(this.errorInfo, 1);
        }
        if (this.userid != null) {
            jceOutputStream.a(this.userid, 2);
        }
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        // Tag numbers here must stay in step with writeTo.
        this.errorNo = jceInputStream.a(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.a(1, false);
        this.userid = jceInputStream.a(2, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
