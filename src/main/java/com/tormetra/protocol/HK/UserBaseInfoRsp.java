package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Four ints numbered 0 to 3, all written without condition. readFrom uses true for cmd, encrypted
 * and cookie, and false only for error_code.
 */
public final class UserBaseInfoRsp extends JceStruct {
    public int cmd;
    public int encrypted;
    public int cookie;
    public int error_code;

    public UserBaseInfoRsp() {
        this.cmd = 0;
        this.encrypted = 0;
        this.cookie = 0;
        this.error_code = 0;
    }

    public UserBaseInfoRsp(int cmd, int encrypted, int cookie, int error_code) {
        this.cmd = 0;
        this.encrypted = 0;
        this.cookie = 0;
        this.error_code = 0;
        this.cmd = cmd;
        this.encrypted = encrypted;
        this.cookie = cookie;
        this.error_code = error_code;
    }

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.cmd, 0);
        _os.a(this.encrypted, 1);
        _os.a(this.cookie, 2);
        _os.a(this.error_code, 3);
        _os.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b _is) {
        _is.c();
        this.cmd = _is.a(this.cmd, 0, true);
        this.encrypted = _is.a(this.encrypted, 1, true);
        this.cookie = _is.a(this.cookie, 2, true);
        this.error_code = _is.a(this.error_code, 3, false);
        this._jce_double_precision_ = _is.b();
    }
}
