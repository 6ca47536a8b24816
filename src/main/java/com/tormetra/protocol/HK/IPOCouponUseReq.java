package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * IPO抵值券设置使用
 *
 */
@SuppressWarnings("all")
public final class IPOCouponUseReq extends JceStruct {
    /**
     * Number 2 is skipped: coupon_assign_code is 3, req_type 4 and stock_code 5, in both readFrom
     * and writeTo. Changing one side only would pair fields wrongly.
     */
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
    public void readFrom(b_2 input) {
        input.b();
        user_code = input.a(0, false);
        fundAccount = input.a(fundAccount, 1, false);
        coupon_assign_code = input.a(3, false);
        req_type = input.a(req_type, 4, false);
        stock_code = input.a(5, false);
        this._jce_double_precision_ = input.a();
    }

    @Override
    public void writeTo(c output) {
        output.a(this._jce_double_precision_);
        if (null != user_code) {
            output.a(user_code, 0);
        }
        output.a(fundAccount, 1);
        if (null != coupon_assign_code) {
            output.a(coupon_assign_code, 3);
        }
        // req_type is always written, 0 included.
        output.a(req_type, 4);
        if (null != stock_code) {
            output.a(stock_code, 5);
        }
        output.c();
    }

}
