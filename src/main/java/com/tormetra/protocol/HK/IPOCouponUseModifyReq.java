/*
 * Carries an IPO coupon setting request with a user code, fund account, coupon assignment code and
 * stock code on tags 0 to 3, all optional on read.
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
public final class IPOCouponUseModifyReq extends JceStruct {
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
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        user_code = input.readString(0, false);
        fundAccount = input.read(fundAccount, 1, false);
        // Here coupon_assign_code is tag 2 and stock_code tag 3, whereas IPOCouponUseReq puts them
        // on tags 3 and 5, so neither request type can decode the other's bytes.
        coupon_assign_code = input.readString(2, false);
        stock_code = input.readString(3, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        if (null != user_code) {
            output.write(user_code, 0);
        }
        // fundAccount is an int and is always written, even when 0.
        output.write(fundAccount, 1);
        if (null != coupon_assign_code) {
            output.write(coupon_assign_code, 2);
        }
        if (null != stock_code) {
            output.write(stock_code, 3);
        }
        output.endStruct();
    }

}
