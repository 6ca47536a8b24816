package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request carrying a token, a user id and a new password under tags 0 to 2. writeTo and readFrom
 * must keep the same tag for each field.
 */
public final class NewResetUserPassReq extends JceStruct {
    public String token = "";
    public String userid = "";
    public String newPassword = "";

    public NewResetUserPassReq() {
    }

    public NewResetUserPassReq(String token, String userid, String newPassword) {
        this.token = token;
        this.userid = userid;
        this.newPassword = newPassword;
    }

    @Override
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        // A null string is skipped instead of written, so that tag is absent from the output.
        if (this.token != null) {
            jceOutputStream.a(this.token, 0);
        }
        if (this.userid != null) {
            jceOutputStream.a(this.userid, 1);
        }
        if (this.newPassword != null) {
            jceOutputStream.a(this.newPassword, 2);
        }
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        this.token = jceInputStream.a(0, false);
        this.userid = jceInputStream.a(1, false);
        this.newPassword = jceInputStream.a(2, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
