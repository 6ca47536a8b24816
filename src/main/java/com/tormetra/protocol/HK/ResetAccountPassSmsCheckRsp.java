/*
 * Reply to the password-reset SMS check, holding an error number, an error message and a
 * validation key at tags 0, 1 and 2. The tags are read and written in ascending order; the int is
 * always written, the two strings only when non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        // Only errorNo is a primitive, so it is passed in to choose the int overload; the two
        // strings are read by tag through readString.
        this.errorNo = paramJceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = paramJceInputStream.readString(1, false);
        this.validateKey = paramJceInputStream.readString(2, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        paramJceOutputStream.write(this.errorNo, 0);
        // Each string is null-checked separately, so errorInfo may be absent while validateKey is
        // present, or the reverse.
        if (this.errorInfo != null) {
            paramJceOutputStream.write(this.errorInfo, 1);
        }
        if (this.validateKey != null) {
            paramJceOutputStream.write(this.validateKey, 2);
        }
        paramJceOutputStream.endStruct();
    }

}
