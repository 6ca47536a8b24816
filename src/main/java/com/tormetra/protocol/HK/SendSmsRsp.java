/*
 * Reply to an SMS notification, holding an error code at tag 0 and an error message at tag 1.
 * Unlike the other replies here, its fields use snake_case names, but the tags and their order are
 * the same.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 短信通知回包
 */
public final class SendSmsRsp extends JceStruct {

    /**
	 * 错误代码
	 */
    public int error_no;
    /**
	 * 错误信息
	 */
    public String error_info;

    public SendSmsRsp() {
        this.error_no = 0;
        this.error_info = "";
    }

    public SendSmsRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        // error_no is passed so the int overload is chosen; both tags are read with the false
        // flag.
        this.error_no = paramJceInputStream.read(this.error_no, 0, false);
        this.error_info = paramJceInputStream.readString(1, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        paramJceOutputStream.write(this.error_no, 0);
        // A null error_info is left out of the output.
        if (this.error_info != null) {
            paramJceOutputStream.write(this.error_info, 1);
        }
        paramJceOutputStream.endStruct();
    }

}
