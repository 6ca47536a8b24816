package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class AccountLoginReq extends JceStruct {
    public String account = "";
    public String aesKey = "";
    public String loginIp = "";
    public String password = "";
    public String validateCode = "";
    public String validateKey = "";

    public AccountLoginReq() {
    }

    /**
     * Parameters follow the numbering 0 to 5 used in writeTo and readFrom. All six are Strings, so
     * swapping two of them compiles but puts each value under the wrong number.
     */
    public AccountLoginReq(String account, String password, String aesKey, String validateCode, String validateKey, String loginIp) {
        this.account = account;
        this.password = password;
        this.aesKey = aesKey;
        this.validateCode = validateCode;
        this.validateKey = validateKey;
        this.loginIp = loginIp;
    }

    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(this._jce_double_precision_);
        // A null String is left out entirely rather than written as empty. The initialisers start
        // every field at "", so a no-arg instance writes all six.
        if (this.account != null) {
            jceOutputStream.a(this.account, 0);
        }
        if (this.password != null) {
            jceOutputStream.a(this.password, 1);
        }
        if (this.aesKey != null) {
            jceOutputStream.a(this.aesKey, 2);
        }
        if (this.validateCode != null) {
            jceOutputStream.a(this.validateCode, 3);
        }
        if (this.validateKey != null) {
            jceOutputStream.a(this.validateKey, 4);
        }
        if (this.loginIp != null) {
            jceOutputStream.a(this.loginIp, 5);
        }
        jceOutputStream.b();
    }

    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        this.account = jceInputStream.a(0, false);
        this.password = jceInputStream.a(1, false);
        this.aesKey = jceInputStream.a(2, false);
        this.validateCode = jceInputStream.a(3, false);
        this.validateKey = jceInputStream.a(4, false);
        this.loginIp = jceInputStream.a(5, false);
        this._jce_double_precision_ = jceInputStream.b();
    }

    public void display(StringBuilder sb, int i) {
    }
}
