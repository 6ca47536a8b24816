package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 重置账户密码短信验证回包
 */
public final class ResetAccountPassSmsCheckRsp extends JceStruct {

    /**
	 * 错误码
	 */
    public int errorNo;
    /**
	 * 错误信息
	 */
    public String errorInfo;
    /**
	 * 验证凭据
	 */
    public String validateKey;

    /**
     * All strings start empty, so a default response writes tags 0, 1 and 2.
     */
    public ResetAccountPassSmsCheckRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
        this.validateKey = "";
    }

    public ResetAccountPassSmsCheckRsp(int errorNo, String errorInfo, String validateKey) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.validateKey = validateKey;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(b paramJceInputStream) {
        paramJceInputStream.c();
        this.errorNo = paramJceInputStream.a(this.errorNo, 0, false);
        this.errorInfo = paramJceInputStream.a(1, false);
        this.validateKey = paramJceInputStream.a(2, false);
        this._jce_double_precision_ = paramJceInputStream.b();
    }

    @Override
    public void writeTo(c paramJceOutputStream) {
        paramJceOutputStream.a(this._jce_double_precision_);
        // errorNo is always written at tag 0. errorInfo and validateKey, at tags 1 and 2, are
        // skipped when null. A new field would need tag 3 in both readFrom and writeTo.
        paramJceOutputStream.a(this.errorNo, 0);
        if (this.errorInfo != null) {
            paramJceOutputStream.a(this.errorInfo, 1);
        }
        if (this.validateKey != null) {
            paramJceOutputStream.a(this.validateKey, 2);
        }
        paramJceOutputStream.b();
    }

}
