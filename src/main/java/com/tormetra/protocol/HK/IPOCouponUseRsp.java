/*
 * Carries the result of an IPO coupon use request: an error number, error text and a request type
 * on tags 0 to 2, all optional on read.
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
public final class IPOCouponUseRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public int req_type = 0;

    public IPOCouponUseRsp() {
    }

    public IPOCouponUseRsp(int errorNo, String errorInfo, int req_type) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.req_type = req_type;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        errorNo = input.read(errorNo, 0, false);
        errorInfo = input.readString(1, false);
        // req_type sits on tag 2 here but on tag 4 in IPOCouponUseReq; each struct keeps its own
        // numbering.
        req_type = input.read(req_type, 2, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(errorNo, 0);
        if (null != errorInfo) {
            output.write(errorInfo, 1);
        }
        // Both ints are always written, so a zero errorNo or req_type is sent explicitly; only a
        // null errorInfo is left out.
        output.write(req_type, 2);
        output.endStruct();
    }

}
