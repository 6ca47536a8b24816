package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 重置账户密码请求
 */
public final class ResetAccountPassReq extends JceStruct {

    /**
	 * 设置的密码
	 */
    public String password;
    /**
	 * 身份证号
	 */
    public String idCard;
    /**
	 * 验证凭据
	 */
    public String validateKey;

    /**
     * Every field starts as an empty string, so a default request writes tags 0, 1 and 2.
     */
    public ResetAccountPassReq() {
        this.password = "";
        this.idCard = "";
        this.validateKey = "";
    }

    public ResetAccountPassReq(String password, String idCard, String validateKey) {
        this.password = password;
        this.idCard = idCard;
        this.validateKey = validateKey;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(b paramJceInputStream) {
        paramJceInputStream.c();
        // All three tags are read with false, and each is kept in the same order as in writeTo.
        this.password = paramJceInputStream.a(0, false);
        this.idCard = paramJceInputStream.a(1, false);
        this.validateKey = paramJceInputStream.a(2, false);
        this._jce_double_precision_ = paramJceInputStream.b();
    }

    @Override
    public void writeTo(c paramJceOutputStream) {
        paramJceOutputStream.a(this._jce_double_precision_);
        // Each string is skipped when null. For example, a request with a null password and idCard
        // writes only tag 2.
        if (this.password != null) {
            paramJceOutputStream.a(this.password, 0);
        }
        if (this.idCard != null) {
            paramJceOutputStream.a(this.idCard, 1);
        }
        if (this.validateKey != null) {
            paramJceOutputStream.a(this.validateKey, 2);
        }
        paramJceOutputStream.b();
    }

}
