/*
 * Request to reset an account password, carrying the new password, an ID card number and a
 * validation key as strings at tags 0, 1 and 2. Every field is read with the false flag and
 * written only when non-null, so an instance whose fields are all null writes no field tags.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public ResetAccountPassReq() {
        // The no-argument constructor starts every field as an empty string, so writeTo emits all
        // three tags unless a field is later set to null.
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
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        this.password = paramJceInputStream.readString(0, false);
        this.idCard = paramJceInputStream.readString(1, false);
        this.validateKey = paramJceInputStream.readString(2, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        // Tags are written in ascending order 0, 1, 2, matching the order readFrom reads them.
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        if (this.password != null) {
            paramJceOutputStream.write(this.password, 0);
        }
        if (this.idCard != null) {
            paramJceOutputStream.write(this.idCard, 1);
        }
        if (this.validateKey != null) {
            paramJceOutputStream.write(this.validateKey, 2);
        }
        paramJceOutputStream.endStruct();
    }

}
