package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Bind reply: error number and text, the nested loginRsp, then token, under tags 0 to 3.
 */
public final class NewUserBindOldAccRsp extends JceStruct {
    /**
     * Object handed to readFrom for tag 2. It is static, so every instance of this class passes
     * the same one.
     */
    static UserLoginRsp cache_loginRsp = new UserLoginRsp();
    public int errorNo = 0;
    public String errorInfo = "";
    /**
     * 输入用户登录后返回
     */
    public UserLoginRsp loginRsp = null;
    public String token = "";

    public NewUserBindOldAccRsp() {
    }

    public NewUserBindOldAccRsp(int errorNo, String errorInfo, UserLoginRsp loginRsp, String token) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.loginRsp = loginRsp;
        this.token = token;
    }

    @Override
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        jceOutputStream.a(this.errorNo, 0);
        if (this.errorInfo != null) {
            jceOutputStream.a(this.errorInfo, 1);
        }
        // loginRsp starts as null, so it is written only after it has been set.
        if (this.loginRsp != null) {
            jceOutputStream.a(this.loginRsp, 2);
        }
        if (this.token != null) {
            jceOutputStream.a(this.token, 3);
        }
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        this.errorNo = jceInputStream.a(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.a(1, false);
        // The cast is needed because this read call returns a wider type than UserLoginRsp.
        this.loginRsp = (UserLoginRsp) jceInputStream.a(cache_loginRsp, 2, false);
        this.token = jceInputStream.a(3, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
