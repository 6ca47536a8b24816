/*
 * Encodes a registration request: an int type at tag 0 and six strings (id, phone, smsCode,
 * password, nickname and avatar) at tags 1 to 6. writeTo always writes type and writes each string
 * only when it is non-null. readFrom reads the seven tags back in the same order, each with the
 * flag false. The tags in the two methods are paired one to one, so renumbering a field in only
 * one method would put its value into another field when read, or leave it unread.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        // type is primitive, so it is written even at its default 0.
        jceOutputStream.write(this.type, 0);
        if (this.id != null) {
            jceOutputStream.write(this.id, 1);
        }
        if (this.phone != null) {
            jceOutputStream.write(this.phone, 2);
        }
        if (this.smsCode != null) {
            jceOutputStream.write(this.smsCode, 3);
        }
        if (this.password != null) {
            jceOutputStream.write(this.password, 4);
        }
        if (this.nickname != null) {
            jceOutputStream.write(this.nickname, 5);
        }
        if (this.avatar != null) {
            jceOutputStream.write(this.avatar, 6);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        // Passing the current type selects the int overload of read.
        this.type = jceInputStream.read(this.type, 0, false);
        this.id = jceInputStream.readString(1, false);
        this.phone = jceInputStream.readString(2, false);
        this.smsCode = jceInputStream.readString(3, false);
        this.password = jceInputStream.readString(4, false);
        this.nickname = jceInputStream.readString(5, false);
        this.avatar = jceInputStream.readString(6, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
