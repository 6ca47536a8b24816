/*
 * Request to send a password-reset email, holding four strings: account, email, phone and
 * validation code, at tags 0 to 3. readFrom reads them in tag order with the false flag, and
 * writeTo writes each non-null one in the same order between beginStruct and endStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 通过邮件重置账户密码
 */
public final class SendResetAccountPassEmailReq extends JceStruct {

    /**
	 * 账户
	 */
    public String account;
    /**
	 * 邮箱
	 */
    public String email;
    /**
	 * 手机号
	 */
    public String phone;
    /**
	 * 验证码
	 */
    public String validateCode;

    public SendResetAccountPassEmailReq() {
        // Every field defaults to an empty string, so all four tags are written unless a caller
        // sets one to null.
        this.account = "";
        this.email = "";
        this.phone = "";
        this.validateCode = "";
    }

    public SendResetAccountPassEmailReq(String account, String email, String phone, String validateCode) {
        this.account = account;
        this.email = email;
        this.phone = phone;
        this.validateCode = validateCode;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        this.account = paramJceInputStream.readString(0, false);
        this.email = paramJceInputStream.readString(1, false);
        this.phone = paramJceInputStream.readString(2, false);
        this.validateCode = paramJceInputStream.readString(3, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        // These tag numbers must match those in readFrom. Swapping two, for example 0 and 1, would
        // put the email into the account field on the reading side.
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        if (this.account != null) {
            paramJceOutputStream.write(this.account, 0);
        }
        if (this.email != null) {
            paramJceOutputStream.write(this.email, 1);
        }
        if (this.phone != null) {
            paramJceOutputStream.write(this.phone, 2);
        }
        if (this.validateCode != null) {
            paramJceOutputStream.write(this.validateCode, 3);
        }
        paramJceOutputStream.endStruct();
    }

}
