/*
 * Carries the outcome of an IPO coupon setting request as an error number on tag 0 and error text
 * on tag 1, both optional when read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * IPO抵值券设置使用
 *
 */
@SuppressWarnings("all")
public final class IPOCouponUseModifyRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";

    public IPOCouponUseModifyRsp() {
    }

    public IPOCouponUseModifyRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        errorNo = input.read(errorNo, 0, false);
        errorInfo = input.readString(1, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        // errorNo is always written; errorInfo is dropped when null, and readFrom then returns
        // null for it rather than an empty string.
        output.write(errorNo, 0);
        if (null != errorInfo) {
            output.write(errorInfo, 1);
        }
        output.endStruct();
    }

}
