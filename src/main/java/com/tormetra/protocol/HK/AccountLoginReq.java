/*
 * Carries login request strings (account, password, aesKey, validation code and key, login IP) and
 * serializes them as tags 0 through 5 in constructor order. writeTo and readFrom share the tag
 * numbering, so a tag changed in one must change in the other.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class AccountLoginReq extends JceStruct {
    public String account = "";
    public String aesKey = "";
    public String loginIp = "";
    public String password = "";
    public String validateCode = "";
    public String validateKey = "";

    public AccountLoginReq() {
    }

    public AccountLoginReq(String account, String password, String aesKey, String validateCode, String validateKey, String loginIp) {
        this.account = account;
        this.password = password;
        this.aesKey = aesKey;
        this.validateCode = validateCode;
        this.validateKey = validateKey;
        this.loginIp = loginIp;
    }

    /**
     * Opens the struct with the stored precision flag, writes each non-null string under its tag
     * and closes the struct; a null field is omitted rather than written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        if (this.account != null) {
            jceOutputStream.write(this.account, 0);
        }
        if (this.password != null) {
            jceOutputStream.write(this.password, 1);
        }
        if (this.aesKey != null) {
            jceOutputStream.write(this.aesKey, 2);
        }
        if (this.validateCode != null) {
            jceOutputStream.write(this.validateCode, 3);
        }
        if (this.validateKey != null) {
            jceOutputStream.write(this.validateKey, 4);
        }
        if (this.loginIp != null) {
            jceOutputStream.write(this.loginIp, 5);
        }
        jceOutputStream.endStruct();
    }

    /**
     * Reads tags 0 to 5 as optional strings, then stores the flag returned by endStruct so a later
     * writeTo passes it back to beginStruct.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.account = jceInputStream.readString(0, false);
        this.password = jceInputStream.readString(1, false);
        this.aesKey = jceInputStream.readString(2, false);
        this.validateCode = jceInputStream.readString(3, false);
        this.validateKey = jceInputStream.readString(4, false);
        this.loginIp = jceInputStream.readString(5, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    public void display(StringBuilder sb, int i) {
    }
}
