/*
 * Encodes and decodes a five-field login request, a byte under tag 0 and four Strings under tags 1
 * to 4, in the same order on write and read. The struct's precision value is carried from
 * endStruct in readFrom to beginStruct in writeTo.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * input_content is written as a byte. password and aesKey (numbers 1 and 2) are written
 * with no null check and read with true. account_content and login_ip (3 and 4) are null-guarded
 * and read with false.
 */
public final class UserLoginReq extends JceStruct {
    public byte input_content;
    public String password;
    public String aesKey;
    public String account_content;
    public String login_ip;

    /**
     * All four Strings default to the empty string and input_content to 0, so a default-built
     * request writes all five tags.
     */
    public UserLoginReq() {
        this.input_content = (byte) 0;
        this.password = "";
        this.aesKey = "";
        this.account_content = "";
        this.login_ip = "";
    }

    /**
     * The arguments replace the defaults as given; a null password or aesKey is stored and then
     * reaches the writes that have no null check.
     */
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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.input_content, 0);
        _os.write(this.password, 1);
        _os.write(this.aesKey, 2);
        if (this.account_content != null) {
            _os.write(this.account_content, 3);
        }
        if (this.login_ip != null) {
            _os.write(this.login_ip, 4);
        }
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.input_content = _is.read(this.input_content, 0, true);
        this.password = _is.readString(1, true);
        this.aesKey = _is.readString(2, true);
        this.account_content = _is.readString(3, false);
        this.login_ip = _is.readString(4, false);
        // Stores endStruct's result for the next writeTo to pass to beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }
}
