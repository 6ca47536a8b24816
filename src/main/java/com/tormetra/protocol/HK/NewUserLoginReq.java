/*
 * Encodes a login request: an int type at tag 0 followed by six strings (id, password, aesKey,
 * loginIp, validateCode and validateKey) at tags 1 to 6. readFrom reads the same seven tags in the
 * same order. type always goes out and each string only when it is non-null, so the encoded size
 * depends on which fields are set. The full constructor stores the given references as they are,
 * so a null argument there becomes a missing tag on the wire.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewUserLoginReq extends JceStruct {
    static int cache_type = 0;
    /**
     * 登录类型
     */
    public int type = 0;
    public String id = "";
    /**
     * 密码
     */
    public String password = "";
    public String aesKey = "";
    /**
     * 用户IP地址
     */
    public String loginIp = "";
    public String validateCode = "";
    public String validateKey = "";

    public NewUserLoginReq() {
    }

    public NewUserLoginReq(int type, String id, String password, String aesKey, String loginIp, String validateCode, String validateKey) {
        this.type = type;
        this.id = id;
        this.password = password;
        this.aesKey = aesKey;
        this.loginIp = loginIp;
        this.validateCode = validateCode;
        this.validateKey = validateKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        // type is primitive and is written on every call, even while it still holds the default 0.
        jceOutputStream.write(this.type, 0);
        if (this.id != null) {
            jceOutputStream.write(this.id, 1);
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
        if (this.validateCode != null) {
            jceOutputStream.write(this.validateCode, 5);
        }
        if (this.validateKey != null) {
            jceOutputStream.write(this.validateKey, 6);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        // Passing the current type value selects the int overload of read, and all seven reads
        // pass false.
        this.type = jceInputStream.read(this.type, 0, false);
        this.id = jceInputStream.readString(1, false);
        this.password = jceInputStream.readString(2, false);
        this.aesKey = jceInputStream.readString(3, false);
        this.loginIp = jceInputStream.readString(4, false);
        this.validateCode = jceInputStream.readString(5, false);
        this.validateKey = jceInputStream.readString(6, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
