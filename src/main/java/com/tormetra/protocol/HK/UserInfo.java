/*
 * User profile message with three strings, user id, nickname and avatar, carried under tags 0, 1
 * and 2 in the tagged JCE form. readFrom and writeTo use the same tag order. writeTo omits any
 * field that is null, so that field is absent from the bytes it produces.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.userid = input.readString(0, false);
        this.nickname = input.readString(1, false);
        this.avatar = input.readString(2, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // The value readFrom saved from endStruct is passed back in here, so it carries over from
        // a read to the next write.
        output.beginStruct(this._jce_double_precision_);
        String userid = this.userid;
        if (userid != null) {
            output.write(userid, 0);
        }
        String nickname = this.nickname;
        if (nickname != null) {
            output.write(nickname, 1);
        }
        String avatar = this.avatar;
        if (avatar != null) {
            output.write(avatar, 2);
        }
        output.endStruct();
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
