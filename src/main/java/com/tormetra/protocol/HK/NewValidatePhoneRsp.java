package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Validation reply: error number and text under tags 0 and 1, token under tag 2, user id under tag
 * 3.
 */
public final class NewValidatePhoneRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public String token = "";
    public String userid = "";

    public NewValidatePhoneRsp() {
    }

    public NewValidatePhoneRsp(int errorNo, String errorInfo, String token, String userid) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.token = token;
        this.userid = userid;
    }

    @Override
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        // errorNo is always written. Token and userid are each dropped when null.
        jceOutputStream.a(this.errorNo, 0);
        if (this.errorInfo != null) {
            jceOutputStream.a(this.errorInfo, 1);
        }
        if (this.token != null) {
            jceOutputStream.a(this.token, 2);
        }
        if (this.userid != null) {
            jceOutputStream.a(this.userid, 3);
        }
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        // Tag order must stay in step with writeTo.
        this.errorNo = jceInputStream.a(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.a(1, false);
        this.token = jceInputStream.a(2, false);
        this.userid = jceInputStream.a(3, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
