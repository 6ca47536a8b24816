/*
 * Request to send a password-reset SMS, carrying a name, an ID card number, a phone, a validation
 * code and its key as strings at tags 0 to 4, plus a resend flag at tag 5. readFrom reads all six
 * in tag order with the false flag. writeTo mirrors that order, writing the strings only when
 * non-null and the boolean every time.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 通过短信重置账户密码
 */
public final class SendResetAccountPassSmsReq extends JceStruct {

    /**
	 * 姓名
	 */
    public String name;
    /**
	 * 身份证号
	 */
    public String idCard;
    /**
	 * 手机号
	 */
    public String phone;
    /**
	 * 验证码
	 */
    public String validateCode;
    /**
	 * 验证码标识Key
	 */
    public String validateKey;
    /**
	 * 是否重发
	 */
    public boolean reSend;

    public SendResetAccountPassSmsReq() {
        this.name = "";
        this.idCard = "";
        this.phone = "";
        this.validateCode = "";
        this.validateKey = "";
        // reSend defaults to false and, being a primitive, is always written, so the receiver sees
        // tag 5 even for a first send.
        this.reSend = false;
    }

    public SendResetAccountPassSmsReq(String name, String idCard, String phone, String validateCode,
                                      String validateKey, boolean reSend) {
        this.name = name;
        this.idCard = idCard;
        this.phone = phone;
        this.validateCode = validateCode;
        this.validateKey = validateKey;
        this.reSend = reSend;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        this.name = paramJceInputStream.readString(0, false);
        this.idCard = paramJceInputStream.readString(1, false);
        this.phone = paramJceInputStream.readString(2, false);
        this.validateCode = paramJceInputStream.readString(3, false);
        // validateKey at tag 4 is read separately from validateCode at tag 3; the two are
        // independent fields on the wire.
        this.validateKey = paramJceInputStream.readString(4, false);
        // Passing the current reSend selects the boolean overload of read.
        this.reSend = paramJceInputStream.read(this.reSend, 5, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        if (this.name != null) {
            paramJceOutputStream.write(this.name, 0);
        }
        if (this.idCard != null) {
            paramJceOutputStream.write(this.idCard, 1);
        }
        if (this.phone != null) {
            paramJceOutputStream.write(this.phone, 2);
        }
        if (this.validateCode != null) {
            paramJceOutputStream.write(this.validateCode, 3);
        }
        if (this.validateKey != null) {
            paramJceOutputStream.write(this.validateKey, 4);
        }
        // The boolean needs no null check and goes out last, after whichever of the five strings
        // are non-null.
        paramJceOutputStream.write(this.reSend, 5);
        paramJceOutputStream.endStruct();
    }

}
