package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * User profile. Tags 0 to 4 hold account, userid, nickname, avatar and phone; tag 5 holds
 * hasModifyPass.
 */
public final class NewUserInfo extends JceStruct {
    public String account = "";
    public String userid = "";
    public String nickname = "";
    public String avatar = "";
    public String phone = "";
    public boolean hasModifyPass = false;

    public NewUserInfo() {
    }

    public NewUserInfo(String account, String userid, String nickname, String avatar, String phone, boolean hasModifyPass) {
        this.account = account;
        this.userid = userid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.phone = phone;
        this.hasModifyPass = hasModifyPass;
    }

    @Override
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        if (this.account != null) {
            jceOutputStream.a(this.account, 0);
        }
        if (this.userid != null) {
            jceOutputStream.a(this.userid, 1);
        }
        if (this.nickname != null) {
            jceOutputStream.a(this.nickname, 2);
        }
        if (this.avatar != null) {
            jceOutputStream.a(this.avatar, 3);
        }
        if (this.phone != null) {
            jceOutputStream.a(this.phone, 4);
        }
        // The boolean is always written after the guarded strings, keeping tags ascending as in
        // readFrom.
        jceOutputStream.a(this.hasModifyPass, 5);
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        this.account = jceInputStream.a(0, false);
        this.userid = jceInputStream.a(1, false);
        this.nickname = jceInputStream.a(2, false);
        this.avatar = jceInputStream.a(3, false);
        this.phone = jceInputStream.a(4, false);
        // Tag 5 must stay the boolean on both sides. Moving it to another tag in one method only
        // leaves the field unfilled on the other.
        this.hasModifyPass = jceInputStream.a(this.hasModifyPass, 5, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
