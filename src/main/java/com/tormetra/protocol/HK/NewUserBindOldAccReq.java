/*
 * Serializes five string fields (userid, account, password, aesKey and loginIp) at tags 0 through
 * 4 and restores them from a stream in the same tag order. Every field is a String, so every write
 * in writeTo has a null check and every read uses readString with the flag false.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream jceOutputStream) {
        // beginStruct receives the inherited _jce_double_precision_ value, and readFrom replaces
        // that value with what endStruct returns. An instance that was read and then written
        // therefore passes the value straight through.
        jceOutputStream.beginStruct(_jce_double_precision_);
        if (this.userid != null) {
            jceOutputStream.write(this.userid, 0);
        }
        if (this.account != null) {
            jceOutputStream.write(this.account, 1);
        }
        if (this.password != null) {
            jceOutputStream.write(this.password, 2);
        }
        if (this.aesKey != null) {
            jceOutputStream.write(this.aesKey, 3);
        }
        if (this.loginIp != null) {
            jceOutputStream.write(this.loginIp, 4);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.userid = jceInputStream.readString(0, false);
        this.account = jceInputStream.readString(1, false);
        this.password = jceInputStream.readString(2, false);
        this.aesKey = jceInputStream.readString(3, false);
        this.loginIp = jceInputStream.readString(4, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
