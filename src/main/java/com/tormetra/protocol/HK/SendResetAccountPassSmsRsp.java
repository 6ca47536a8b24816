/*
 * Reply to the password-reset SMS request, with an error number at tag 0, an error message at tag
 * 1 and a token at tag 2. readFrom and writeTo walk these tags in the same ascending order,
 * writing the int always and each string only when non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 通过短信重置账户密码
 */
public final class SendResetAccountPassSmsRsp extends JceStruct {

    /**
	 * 错误码
	 */
    public int errorNo;
    /**
	 * 错误信息
	 */
    public String errorInfo;
    /**
	 * token
	 */
    public String token;

    public SendResetAccountPassSmsRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
        this.token = "";
    }

    public SendResetAccountPassSmsRsp(int errorNo, String errorInfo, String token) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.token = token;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        this.errorNo = paramJceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = paramJceInputStream.readString(1, false);
        // token is read from tag 2 with the false flag, like the error message before it.
        this.token = paramJceInputStream.readString(2, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        paramJceOutputStream.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            paramJceOutputStream.write(this.errorInfo, 1);
        }
        // A null token is skipped independently of errorInfo.
        if (this.token != null) {
            paramJceOutputStream.write(this.token, 2);
        }
        paramJceOutputStream.endStruct();
    }

}
