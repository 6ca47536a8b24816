package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 通过邮件重置账户密码
 */
public final class SendResetAccountPassEmailRsp extends JceStruct {

    /**
	 * 错误码
	 */
    public int errorNo;
    /**
	 * 错误信息
	 */
    public String errorInfo;

    /**
     * Starts with errorNo 0 and an empty errorInfo, so a fresh response writes both tags.
     */
    public SendResetAccountPassEmailRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
    }

    public SendResetAccountPassEmailRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(b paramJceInputStream) {
        paramJceInputStream.c();
        this.errorNo = paramJceInputStream.a(this.errorNo, 0, false);
        this.errorInfo = paramJceInputStream.a(1, false);
        this._jce_double_precision_ = paramJceInputStream.b();
    }

    @Override
    public void writeTo(c paramJceOutputStream) {
        paramJceOutputStream.a(this._jce_double_precision_);
        paramJceOutputStream.a(this.errorNo, 0);
        // A null errorInfo leaves out tag 1, but errorNo at tag 0 is always written. Keep these
        // tags in step with readFrom.
        if (this.errorInfo != null) {
            paramJceOutputStream.a(this.errorInfo, 1);
        }
        paramJceOutputStream.b();
    }

}
