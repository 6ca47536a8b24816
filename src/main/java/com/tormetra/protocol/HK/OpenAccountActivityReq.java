package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class OpenAccountActivityReq extends JceStruct {
    public String new_user_code = "";
    public String new_user_phone = "";
    public String invitor_user_code = "";

    public OpenAccountActivityReq() {
    }

    /**
     * All three codes are stored as given. Any of them may be null, and writeTo then omits that
     * one.
     */
    public OpenAccountActivityReq(String new_user_code, String new_user_phone, String invitor_user_code) {
        this.new_user_code = new_user_code;
        this.new_user_phone = new_user_phone;
        this.invitor_user_code = invitor_user_code;
    }

    @Override
    public void readFrom(b_2 _is) {
        _is.b();
        // Numbers 0, 1 and 2 must stay paired with the same fields in writeTo.
        this.new_user_code = _is.a(0, false);
        this.new_user_phone = _is.a(1, false);
        this.invitor_user_code = _is.a(2, false);
        this._jce_double_precision_ = _is.a();
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        // Each string is written only when non-null, so an empty "" is still sent but a null is
        // not.
        String var_new_user_code = this.new_user_code;
        if(var_new_user_code != null) {
            _os.a(var_new_user_code, 0);
        }

        String var_new_user_phone = this.new_user_phone;
        if(var_new_user_phone != null) {
            _os.a(var_new_user_phone, 1);
        }

        String var_invitor_user_code = this.invitor_user_code;
        if(var_invitor_user_code != null) {
            _os.a(var_invitor_user_code, 2);
        }

        _os.c();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}
}
