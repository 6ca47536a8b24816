/*
 * Holds a password-initialization request (account and client ids, a byte type and the new
 * password) and moves it through a Jce stream with tags 0 to 3 in declaration order. writeTo and
 * readFrom must keep the same tag for each field. The three number fields are always written, and
 * the password only when it is not null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class InitPwdReq extends JceStruct {

    public int fund_account = 0;
    public int client_id = 0;
    public byte password_type = 0;
    public String new_password = "";

    public InitPwdReq() {
    }

    public InitPwdReq(int fund_account, int client_id, byte password_type, String new_password) {
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.password_type = password_type;
        this.new_password = new_password;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        oos.write(fund_account, 0);
        oos.write(client_id, 1);
        // password_type is a byte and goes through write(byte, int), unlike the two ints.
        oos.write(password_type, 2);
        if (null != new_password) {
            oos.write(new_password, 3);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        // fund_account is the only read here that passes true as the third argument; every other
        // field passes false.
        this.fund_account = ios.read(this.fund_account, 0, true);
        this.client_id = ios.read(this.client_id, 1, false);
        this.password_type = ios.read(this.password_type, 2, false);
        this.new_password = ios.readString(3, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
