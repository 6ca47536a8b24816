/*
 * Carries an IPO coupon use request with a user code, fund account, coupon assignment code,
 * request type and stock code, read and written as a Jce struct whose tags are all optional.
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
public final class IPOCouponUseReq extends JceStruct {
    public String user_code = "";
    public int fundAccount = 0;
    public String coupon_assign_code = "";
    public int req_type = 0;
    public String stock_code = "";

    public IPOCouponUseReq() {
    }

    public IPOCouponUseReq(String user_code, int fundAccount, String coupon_assign_code, int req_type, String stock_code) {
        this.user_code = user_code;
        this.fundAccount = fundAccount;
        this.coupon_assign_code = coupon_assign_code;
        this.req_type = req_type;
        this.stock_code = stock_code;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        user_code = input.readString(0, false);
        fundAccount = input.read(fundAccount, 1, false);
        // Tag 2 is unused: coupon_assign_code sits on tag 3 and the next fields on 4 and 5, and
        // writeTo uses the same numbers, so any change must keep both methods aligned.
        coupon_assign_code = input.readString(3, false);
        req_type = input.read(req_type, 4, false);
        stock_code = input.readString(5, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        if (null != user_code) {
            output.write(user_code, 0);
        }
        output.write(fundAccount, 1);
        if (null != coupon_assign_code) {
            output.write(coupon_assign_code, 3);
        }
        // req_type is always written here on tag 4, while IPOCouponUseRsp carries its own req_type
        // on tag 2.
        output.write(req_type, 4);
        if (null != stock_code) {
            output.write(stock_code, 5);
        }
        output.endStruct();
    }

}
