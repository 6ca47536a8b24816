package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class InvtiverResultReq extends JceStruct {

    public String user_code = "";

    public int fundAccount = 0;

    public InvtiverResultReq() {
    }

    /**
     * fundAccount is an int, so unlike user_code it is always passed on, even at 0.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.user_code) {
            _os.a(this.user_code, 0);
        }
        _os.a(this.fundAccount, 1);
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b_2 _is) {
        _is.b();
            this.user_code = _is.a(0, false);
            this.fundAccount = _is.a(this.fundAccount, 1, false);
        _jce_double_precision_ = _is.a();
    }

    /**
     * A null user_code is kept here and then skipped by writeTo.
     */
    public InvtiverResultReq(String user_code, int fundAccount) {
        this.user_code = user_code;
        this.fundAccount = fundAccount;
    }
}
