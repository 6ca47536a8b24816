/*
 * Reply to a witness-point reservation, holding an error number at tag 0 and an error message at
 * tag 1. readFrom reads both inside beginStruct and endStruct, and writeTo writes them back in the
 * same tag order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 网点预约回包
 */
public final class ReserveWitnessPointRsp extends JceStruct {

    /**
	 * 错误码
	 */
    public int errorNo;
    /**
	 * 错误信息
	 */
    public String errorInfo;

    public ReserveWitnessPointRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
    }

    public ReserveWitnessPointRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        this.errorNo = paramJceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = paramJceInputStream.readString(1, false);
        // The value endStruct returns is stored in the inherited _jce_double_precision_ field,
        // which writeTo later hands to beginStruct. A struct that was read and then written again
        // keeps that value.
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        paramJceOutputStream.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            paramJceOutputStream.write(this.errorInfo, 1);
        }
        paramJceOutputStream.endStruct();
    }

}
