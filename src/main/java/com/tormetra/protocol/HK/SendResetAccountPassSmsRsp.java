package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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

    /**
     * All strings start empty, so a default response writes tags 0, 1 and 2.
     */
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
    public void readFrom(b paramJceInputStream) {
        paramJceInputStream.c();
        this.errorNo = paramJceInputStream.a(this.errorNo, 0, false);
        this.errorInfo = paramJceInputStream.a(1, false);
        this.token = paramJceInputStream.a(2, false);
        this._jce_double_precision_ = paramJceInputStream.b();
    }

    @Override
    public void writeTo(c paramJceOutputStream) {
        paramJceOutputStream.a(this._jce_double_precision_);
        // errorNo is always written at tag 0. errorInfo and token, at tags 1 and 2, are skipped
        // when null. Keep the tags matched with readFrom.
        paramJceOutputStream.a(this.errorNo, 0);
        if (this.errorInfo != null) {
            paramJceOutputStream.a(this.errorInfo, 1);
        }
        if (this.token != null) {
            paramJceOutputStream.a(this.token, 2);
        }
        paramJceOutputStream.b();
    }

}
