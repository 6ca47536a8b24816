package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Login request. Type is under tag 0 and id under tag 1; password, aesKey, login IP, validateCode
 * and validateKey are under tags 2 to 6.
 */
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
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        // type is always written, so tag 0 appears in every output even when type is 0.
        jceOutputStream.a(this.type, 0);
        if (this.id != null) {
            jceOutputStream.a(this.id, 1);
        }
        if (this.password != null) {
            jceOutputStream.a(this.password, 2);
        }
        if (this.aesKey != null) {
            jceOutputStream.a(this.aesKey, 3);
        }
        if (this.loginIp != null) {
            jceOutputStream.a(this.loginIp, 4);
        }
        // validateCode and validateKey have separate tags. A null one is skipped while the other
        // can still be written.
        if (this.validateCode != null) {
            jceOutputStream.a(this.validateCode, 5);
        }
        if (this.validateKey != null) {
            jceOutputStream.a(this.validateKey, 6);
        }
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        // Reads run through tags 0 to 6 in the same order that writeTo emits them.
        this.type = jceInputStream.a(this.type, 0, false);
        this.id = jceInputStream.a(1, false);
        this.password = jceInputStream.a(2, false);
        this.aesKey = jceInputStream.a(3, false);
        this.loginIp = jceInputStream.a(4, false);
        this.validateCode = jceInputStream.a(5, false);
        this.validateKey = jceInputStream.a(6, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
