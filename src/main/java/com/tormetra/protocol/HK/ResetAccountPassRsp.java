/*
 * Reply to a password reset request: tag 0 holds the error number and tag 1 the error text. Both
 * are read and written in that order between beginStruct and endStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 重置账户密码回包
 */
public final class ResetAccountPassRsp extends JceStruct {

    /**
	 * 错误码
	 */
    public int errorNo;
    /**
	 * 错误信息
	 */
    public String errorInfo;

    public ResetAccountPassRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
    }

    public ResetAccountPassRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        // The current errorNo is passed in, so overload resolution picks the int version of read.
        this.errorNo = paramJceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = paramJceInputStream.readString(1, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        paramJceOutputStream.write(this.errorNo, 0);
        // Skipping a null errorInfo keeps writeTo from writing tag 1. The constructor defaults
        // prevent this unless null is supplied through the two-argument constructor or by
        // assignment.
        if (this.errorInfo != null) {
            paramJceOutputStream.write(this.errorInfo, 1);
        }
        paramJceOutputStream.endStruct();
    }

}
