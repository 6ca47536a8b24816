/*
 * Carries a user info change request over a Jce stream at tags 0 to 8: a user id, an int type, old
 * and new passwords, phone, SMS code, nickname, avatar and token. Only type is written
 * unconditionally; each of the eight strings is skipped when null. readFrom reads the same nine
 * tags in order and saves endStruct's result, which the next writeTo passes to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        if (null != userid) {
            oos.write(userid, 0);
        }
        // type is the only int and sits at tag 1 between userid and the password strings, so every
        // later string's tag is one higher than its position among the strings; for example,
        // oldPassword is the second string and uses tag 2.
        oos.write(type, 1);
        if (null != oldPassword) {
            oos.write(oldPassword, 2);
        }
        if (null != newPassword) {
            oos.write(newPassword, 3);
        }
        if (null != phone) {
            oos.write(phone, 4);
        }
        if (null != smsCode) {
            oos.write(smsCode, 5);
        }
        if (null != nickname) {
            oos.write(nickname, 6);
        }
        if (null != avatar) {
            oos.write(avatar, 7);
        }
        if (null != token) {
            oos.write(token, 8);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.userid = ios.readString(0, false);
        this.type = ios.read(this.type, 1, false);
        this.oldPassword = ios.readString(2, false);
        this.newPassword = ios.readString(3, false);
        this.phone = ios.readString(4, false);
        this.smsCode = ios.readString(5, false);
        this.nickname = ios.readString(6, false);
        this.avatar = ios.readString(7, false);
        this.token = ios.readString(8, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
