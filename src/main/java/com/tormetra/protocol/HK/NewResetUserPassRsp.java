package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Reply to a password reset: error number under tag 0, error text under tag 1, user id under tag
 * 2.
 */
public final class NewResetUserPassRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public String userid = "";

    public NewResetUserPassRsp() {
    }

    public NewResetUserPassRsp(int errorNo, String errorInfo, String userid) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.userid = userid;
    }

    @Override
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        // errorNo is an int and is always written. Only the two strings can be left out when null.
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
        // Tags read here must match writeTo. Renumbering one side only puts values into the wrong
        // fields.
        this.errorNo = jceInputStream.a(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.a(1, false);
        this.userid = jceInputStream.a(2, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
