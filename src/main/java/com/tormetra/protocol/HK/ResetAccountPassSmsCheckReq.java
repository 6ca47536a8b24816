package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 重置账户密码短信验证
 */
public final class ResetAccountPassSmsCheckReq extends JceStruct {

    /**
	 * token
	 */
    public String token;
    /**
	 * 手机号
	 */
    public String phone;
    /**
	 * 短信验证码
	 */
    public String smsCode;

    /**
     * token, phone and smsCode start empty, not null, so a default request writes all three tags.
     */
    public ResetAccountPassSmsCheckReq() {
        this.token = "";
        this.phone = "";
        this.smsCode = "";
    }

    public ResetAccountPassSmsCheckReq(String token, String phone, String smsCode) {
        this.token = token;
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(b paramJceInputStream) {
        paramJceInputStream.c();
        this.token = paramJceInputStream.a(0, false);
        this.phone = paramJceInputStream.a(1, false);
        this.smsCode = paramJceInputStream.a(2, false);
        this._jce_double_precision_ = paramJceInputStream.b();
    }

    @Override
    public void writeTo(c paramJceOutputStream) {
        paramJceOutputStream.a(this._jce_double_precision_);
        // Tags follow field order: 0 is token, 1 is phone, 2 is smsCode. Any null field is left
        // out, and readFrom uses the same numbers.
        if (this.token != null) {
            paramJceOutputStream.a(this.token, 0);
        }
        if (this.phone != null) {
            paramJceOutputStream.a(this.phone, 1);
        }
        if (this.smsCode != null) {
            paramJceOutputStream.a(this.smsCode, 2);
        }
        paramJceOutputStream.b();
    }

}
