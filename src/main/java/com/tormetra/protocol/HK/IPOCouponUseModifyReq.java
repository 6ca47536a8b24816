package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * IPO抵值券设置使用
 *
 */
@SuppressWarnings("all")
public final class IPOCouponUseModifyReq extends JceStruct {
    /**
     * Numbered 0 to 3 in declaration order. coupon_assign_code is 2 here but 3 in IPOCouponUseReq,
     * so the two requests do not share a layout.
     */
    public String user_code = "";
    public int fundAccount = 0;
    public String coupon_assign_code = "";
    public String stock_code = "";

    public IPOCouponUseModifyReq() {
    }

    public IPOCouponUseModifyReq(String user_code, int fundAccount, String coupon_assign_code, String stock_code) {
        this.user_code = user_code;
        this.fundAccount = fundAccount;
        this.coupon_assign_code = coupon_assign_code;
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
        coupon_assign_code = input.a(2, false);
        stock_code = input.a(3, false);
        this._jce_double_precision_ = input.a();
    }

    @Override
    public void writeTo(c output) {
        output.a(this._jce_double_precision_);
        if (null != user_code) {
            output.a(user_code, 0);
        }
        // fundAccount is always written, 0 included. The three strings are written only when
        // non-null.
        output.a(fundAccount, 1);
        if (null != coupon_assign_code) {
            output.a(coupon_assign_code, 2);
        }
        if (null != stock_code) {
            output.a(stock_code, 3);
        }
        output.c();
    }

}
