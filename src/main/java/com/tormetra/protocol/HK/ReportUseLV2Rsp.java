package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 香港上报LV2使用接口
 */
public final class ReportUseLV2Rsp extends JceStruct {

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
    public ReportUseLV2Rsp() {
        this.errorNo = 0;
        this.errorInfo = "";
    }

    public ReportUseLV2Rsp(int errorNo, String errorInfo) {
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
        // A null errorInfo drops tag 1 from the output, while errorNo at tag 0 is always written.
        // These tags must match the ones readFrom reads.
        if (this.errorInfo != null) {
            paramJceOutputStream.a(this.errorInfo, 1);
        }
        paramJceOutputStream.b();
    }

}
