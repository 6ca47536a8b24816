/*
 * Encodes and decodes a four-int response, cmd, encrypted, cookie and error_code, under tags 0 to
 * 3, all written unconditionally.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    /**
     * Every field is zeroed and then set from its argument, so the zero defaults never survive
     * this constructor.
     */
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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.cmd, 0);
        _os.write(this.encrypted, 1);
        _os.write(this.cookie, 2);
        _os.write(this.error_code, 3);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * cmd, encrypted and cookie are read with true as the flag; error_code under tag 3 is the only
     * one read with false, with its current value passed in.
     */
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.cmd = _is.read(this.cmd, 0, true);
        this.encrypted = _is.read(this.encrypted, 1, true);
        this.cookie = _is.read(this.cookie, 2, true);
        this.error_code = _is.read(this.error_code, 3, false);
        this._jce_double_precision_ = _is.endStruct();
    }
}
