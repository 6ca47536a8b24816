/*
 * Request that checks an SMS code during a password reset, carrying a token, a phone number and
 * the SMS code as strings at tags 0 to 2. readFrom reads the three tags in ascending order, and
 * writeTo writes them in the same order, skipping any that are null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public ResetAccountPassSmsCheckReq() {
        // All three strings default to empty, so a freshly built instance still writes every tag.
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
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        this.token = paramJceInputStream.readString(0, false);
        this.phone = paramJceInputStream.readString(1, false);
        this.smsCode = paramJceInputStream.readString(2, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        // beginStruct receives whatever the inherited _jce_double_precision_ field holds, which is
        // the value endStruct returned if this instance was filled by readFrom.
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        if (this.token != null) {
            paramJceOutputStream.write(this.token, 0);
        }
        if (this.phone != null) {
            paramJceOutputStream.write(this.phone, 1);
        }
        if (this.smsCode != null) {
            paramJceOutputStream.write(this.smsCode, 2);
        }
        paramJceOutputStream.endStruct();
    }

}
