package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request binding a user id to an existing account. It carries the account, password, aesKey and
 * login IP, under tags 0 to 4 in field order.
 */
public final class NewUserBindOldAccReq extends JceStruct {
    public String userid = "";
    public String account = "";
    public String password = "";
    public String aesKey = "";
    public String loginIp = "";

    public NewUserBindOldAccReq() {
    }

    public NewUserBindOldAccReq(String userid, String account, String password, String aesKey, String loginIp) {
        this.userid = userid;
        this.account = account;
        this.password = password;
        this.aesKey = aesKey;
        this.loginIp = loginIp;
    }

    @Override
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        // Each string is guarded, so nulling one drops its tag from the output instead of writing
        // an empty value.
        if (this.userid != null) {
            jceOutputStream.a(this.userid, 0);
        }
        if (this.account != null) {
            jceOutputStream.a(this.account, 1);
        }
        if (this.password != null) {
            jceOutputStream.a(this.password, 2);
        }
        if (this.aesKey != null) {
            jceOutputStream.a(this.aesKey, 3);
        }
        if (this.loginIp != null) {
            jceOutputStream.a(this.loginIp, 4);
        }
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        // Reads follow the tag order of writeTo. A new field needs a new tag, not a shift of the
        // existing ones.
        this.userid = jceInputStream.a(0, false);
        this.account = jceInputStream.a(1, false);
        this.password = jceInputStream.a(2, false);
        this.aesKey = jceInputStream.a(3, false);
        this.loginIp = jceInputStream.a(4, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
