package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Three string fields on tags 0 to 2 (userid, nickname, avatar), in that order for readFrom,
 * writeTo and the full constructor.
 */
public final class UserInfo extends JceStruct {
    public String avatar;
    public String nickname;
    public String userid;


    public UserInfo() {
        this.userid = "";
        this.nickname = "";
        this.avatar = "";
    }

    @Override
    public void readFrom(b_2 input) {
        input.b();
        this.userid = input.a(0, false);
        this.nickname = input.a(1, false);
        this.avatar = input.a(2, false);
        this._jce_double_precision_ = input.a();
    }

    @Override
    public void writeTo(c output) {
        output.a(this._jce_double_precision_);
        String userid = this.userid;
        // A null field is skipped. The default constructor sets all three to "" so a default
        // instance writes every tag.
        if (userid != null) {
            output.a(userid, 0);
        }
        String nickname = this.nickname;
        if (nickname != null) {
            output.a(nickname, 1);
        }
        String avatar = this.avatar;
        if (avatar != null) {
            output.a(avatar, 2);
        }
        output.c();
    }

    public UserInfo(String userid, String nickname, String avatar) {
        this.userid = userid;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
