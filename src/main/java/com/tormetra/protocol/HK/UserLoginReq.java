package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * input_content is a byte and goes through b. password and aesKey (numbers 1 and 2) are written
 * with no null check and read with true. account_content and login_ip (3 and 4) are null-guarded
 * and read with false.
 */
public final class UserLoginReq extends JceStruct {
    public byte input_content;
    public String password;
    public String aesKey;
    public String account_content;
    public String login_ip;

    public UserLoginReq() {
        this.input_content = (byte) 0;
        this.password = "";
        this.aesKey = "";
        this.account_content = "";
        this.login_ip = "";
    }

    public UserLoginReq(byte input_content, String password, String aesKey, String account_content, String login_ip) {
        this.input_content = (byte) 0;
        this.password = "";
        this.aesKey = "";
        this.account_content = "";
        this.login_ip = "";
        this.input_content = input_content;
        this.password = password;
        this.aesKey = aesKey;
        this.account_content = account_content;
        this.login_ip = login_ip;
    }

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.b(this.input_content, 0);
        _os.a(this.password, 1);
        _os.a(this.aesKey, 2);
        if (this.account_content != null) {
            _os.a(this.account_content, 3);
        }
        if (this.login_ip != null) {
            _os.a(this.login_ip, 4);
        }
        _os.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Numbers 0 to 2 are read with true, and 3 and 4 with false. _jce_double_precision_ is taken
     * last.
     */
    public void readFrom(b _is) {
        _is.c();
        this.input_content = _is.a(this.input_content, 0, true);
        this.password = _is.a(1, true);
        this.aesKey = _is.a(2, true);
        this.account_content = _is.a(3, false);
        this.login_ip = _is.a(4, false);
        this._jce_double_precision_ = _is.b();
    }
}
