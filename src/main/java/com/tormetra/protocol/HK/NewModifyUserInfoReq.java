package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Nine fields numbered 0 to 8. Only type at 1 is an int; the other eight are Strings that writeTo
 * skips when null.
 */
public final class NewModifyUserInfoReq extends JceStruct {

    static int cache_type = 0;
    public String userid = "";
    public int type = 0;
    public String oldPassword = "";
    public String newPassword = "";
    public String phone = "";
    public String smsCode = "";
    public String nickname = "";
    public String avatar = "";
    public String token = "";

    public NewModifyUserInfoReq() {
    }

    public NewModifyUserInfoReq(String userid, int type, String oldPassword, String newPassword, String phone, String smsCode, String nickname, String avatar, String token) {
        this.userid = userid;
        this.type = type;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.phone = phone;
        this.smsCode = smsCode;
        this.nickname = nickname;
        this.avatar = avatar;
        this.token = token;
    }

    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);

        if (null != userid) {
            oos.a(userid, 0);
        }
        // type is passed with no null check, so an unset type goes out as 0.
        oos.a(type, 1);
        if (null != oldPassword) {
            oos.a(oldPassword, 2);
        }
        if (null != newPassword) {
            oos.a(newPassword, 3);
        }
        if (null != phone) {
            oos.a(phone, 4);
        }
        if (null != smsCode) {
            oos.a(smsCode, 5);
        }
        if (null != nickname) {
            oos.a(nickname, 6);
        }
        if (null != avatar) {
            oos.a(avatar, 7);
        }
        if (null != token) {
            oos.a(token, 8);
        }
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();

        // Only type passes its current value into the read. The eight String reads pass just the
        // number and false.
        this.userid = ios.a(0, false);
        this.type = ios.a(this.type, 1, false);
        this.oldPassword = ios.a(2, false);
        this.newPassword = ios.a(3, false);
        this.phone = ios.a(4, false);
        this.smsCode = ios.a(5, false);
        this.nickname = ios.a(6, false);
        this.avatar = ios.a(7, false);
        this.token = ios.a(8, false);

        _jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder display, int level) {}
}
