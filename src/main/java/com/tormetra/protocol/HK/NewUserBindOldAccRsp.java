/*
 * Holds a bind reply: errorNo at tag 0, errorInfo at tag 1, a nested UserLoginRsp at tag 2 and a
 * token at tag 3. writeTo skips whichever of the three object fields is null. readFrom reads the
 * nested struct by handing a shared template instance to read and casting the result.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewUserBindOldAccRsp extends JceStruct {
    /**
     * This field is static, so every instance hands the same object to read at tag 2 in readFrom,
     * where it stands for the nested struct's type.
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
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        jceOutputStream.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            jceOutputStream.write(this.errorInfo, 1);
        }
        // loginRsp starts as null, so a reply built with the no-argument constructor writes no tag
        // 2.
        if (this.loginRsp != null) {
            jceOutputStream.write(this.loginRsp, 2);
        }
        if (this.token != null) {
            jceOutputStream.write(this.token, 3);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this.loginRsp = (UserLoginRsp) jceInputStream.read(cache_loginRsp, 2, false);
        this.token = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
