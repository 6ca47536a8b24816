package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Registration request. Type is under tag 0; id, phone, smsCode, password, nickname and avatar are
 * under tags 1 to 6.
 */
public final class NewUserRegistReq extends JceStruct {
    static int cache_type = 0;
    /**
     * 注册类型
     */
    public int type = 0;
    public String id = "";
    public String phone = "";
    public String smsCode = "";
    public String password = "";
    public String nickname = "";
    public String avatar = "";

    public NewUserRegistReq() {
    }

    public NewUserRegistReq(int type, String id, String phone, String smsCode, String password, String nickname, String avatar) {
        this.type = type;
        this.id = id;
        this.phone = phone;
        this.smsCode = smsCode;
        this.password = password;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    @Override
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        // type is always written, while the six strings are each written only when non-null.
        jceOutputStream.a(this.type, 0);
        if (this.id != null) {
            jceOutputStream.a(this.id, 1);
        }
        if (this.phone != null) {
            jceOutputStream.a(this.phone, 2);
        }
        if (this.smsCode != null) {
            jceOutputStream.a(this.smsCode, 3);
        }
        if (this.password != null) {
            jceOutputStream.a(this.password, 4);
        }
        if (this.nickname != null) {
            jceOutputStream.a(this.nickname, 5);
        }
        if (this.avatar != null) {
            jceOutputStream.a(this.avatar, 6);
        }
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        // Fields are read in the tag order used by writeTo. Changing a tag on one side only puts
        // values into the wrong fields.
        this.type = jceInputStream.a(this.type, 0, false);
        this.id = jceInputStream.a(1, false);
        this.phone = jceInputStream.a(2, false);
        this.smsCode = jceInputStream.a(3, false);
        this.password = jceInputStream.a(4, false);
        this.nickname = jceInputStream.a(5, false);
        this.avatar = jceInputStream.a(6, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
