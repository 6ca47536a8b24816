/*
 * Request to send a verification SMS to one phone number, serialized as a single string at tag 0
 * between beginStruct and endStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 发送短信验证请求
 */
public final class SendSmsForCheckReq extends JceStruct {

    /**
	 * 手机号
	 */
    public String phone;

    public SendSmsForCheckReq() {
        this.phone = "";
    }

    public SendSmsForCheckReq(String phone) {
        this.phone = phone;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        // The single field is read with the false flag.
        this.phone = paramJceInputStream.readString(0, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        // A null phone leaves the struct with no fields on output; the no-argument constructor
        // sets it to an empty string instead.
        if (this.phone != null) {
            paramJceOutputStream.write(this.phone, 0);
        }
        paramJceOutputStream.endStruct();
    }

}
