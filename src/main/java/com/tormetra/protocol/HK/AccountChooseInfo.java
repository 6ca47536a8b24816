package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Holds an account type and an optional evaluate entry. accountType is always written, and
 * evaluate is written only when it is non-null.
 */
public final class AccountChooseInfo extends JceStruct {
    static int cache_accountType = 0;
    static ChooseInfo cache_evaluate = new ChooseInfo();
    public int accountType = 0;
    public ChooseInfo evaluate = null;

    public AccountChooseInfo() {
    }

    public AccountChooseInfo(int accountType, ChooseInfo evaluate) {
        this.accountType = accountType;
        this.evaluate = evaluate;
    }

    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(this._jce_double_precision_);
        jceOutputStream.a(this.accountType, 0);
        if (this.evaluate != null) {
            jceOutputStream.a(this.evaluate, 1);
        }
        jceOutputStream.b();
    }

    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        this.accountType = jceInputStream.a(this.accountType, 0, false);
        // cache_evaluate is static, so every AccountChooseInfo passes the same ChooseInfo object
        // here.
        this.evaluate = (ChooseInfo) jceInputStream.a(cache_evaluate, 1, false);
        this._jce_double_precision_ = jceInputStream.b();
    }

    public void display(StringBuilder sb, int i) {
    }
}
