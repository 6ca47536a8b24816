/*
 * Maps a user profile onto a tagged stream: five strings (account, userid, nickname, avatar and
 * phone) at tags 0 to 4 and the boolean hasModifyPass at tag 5. writeTo emits the strings only
 * when they are non-null but always emits the boolean, and readFrom reads all six tags back in the
 * same order. With the no-argument constructor every string is empty rather than null, so all six
 * tags are written.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        if (this.account != null) {
            jceOutputStream.write(this.account, 0);
        }
        if (this.userid != null) {
            jceOutputStream.write(this.userid, 1);
        }
        if (this.nickname != null) {
            jceOutputStream.write(this.nickname, 2);
        }
        if (this.avatar != null) {
            jceOutputStream.write(this.avatar, 3);
        }
        if (this.phone != null) {
            jceOutputStream.write(this.phone, 4);
        }
        // hasModifyPass is a primitive and cannot be null, so tag 5 is present in every encoded
        // struct through the boolean overload of write.
        jceOutputStream.write(this.hasModifyPass, 5);
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.account = jceInputStream.readString(0, false);
        this.userid = jceInputStream.readString(1, false);
        this.nickname = jceInputStream.readString(2, false);
        this.avatar = jceInputStream.readString(3, false);
        this.phone = jceInputStream.readString(4, false);
        // The current value is the first argument, which selects the boolean overload of read.
        this.hasModifyPass = jceInputStream.read(this.hasModifyPass, 5, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
