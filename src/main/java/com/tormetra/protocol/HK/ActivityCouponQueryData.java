package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * 活动管理接口的返回结构
 */
public final class ActivityCouponQueryData extends JceStruct {

    /**
     * A single static instance passed into the read of tag 0, so every read passes the same
     * object.
     */
    static CouponSettingQueryData cache_coupon_data = new CouponSettingQueryData();
    //奖励设置信息
    public CouponSettingQueryData coupon_data = null;
    //奖励数量
    public int coupon_num = 0;

    public ActivityCouponQueryData() {
    }

    @Override
    public void readFrom(b_2 input) {
        input.b();
        this.coupon_data = (CouponSettingQueryData) input.a(cache_coupon_data, 0, false);
        this.coupon_num = input.a(this.coupon_num, 1, false);
        this._jce_double_precision_ = input.a();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void writeTo(c output) {
        // _jce_double_precision_ goes to the output before any field, while readFrom reads it
        // after the fields.
        output.a(this._jce_double_precision_);
        // A null coupon_data leaves tag 0 out. coupon_num at tag 1 is always written.
        if (null != this.coupon_data) {
            output.a(this.coupon_data, 0);
        }
        output.a(this.coupon_num, 1);
        output.c();
    }

    public ActivityCouponQueryData(CouponSettingQueryData coupon_data, int coupon_num) {
        this.coupon_data = coupon_data;
        this.coupon_num = coupon_num;
    }

}
