package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * IPO抵值券设置使用
 *
 */
@SuppressWarnings("all")
public final class IPOCouponUseRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    /**
     * req_type is number 2 here but 4 in IPOCouponUseReq, because numbers are assigned per struct.
     */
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
    public void readFrom(b_2 input) {
        input.b();
        errorNo = input.a(errorNo, 0, false);
        errorInfo = input.a(1, false);
        req_type = input.a(req_type, 2, false);
        this._jce_double_precision_ = input.a();
    }

    @Override
    public void writeTo(c output) {
        output.a(this._jce_double_precision_);
        // errorNo and req_type are always written. errorInfo is written only when non-null.
        output.a(errorNo, 0);
        if (null != errorInfo) {
            output.a(errorInfo, 1);
        }
        output.a(req_type, 2);
        output.c();
    }

}
