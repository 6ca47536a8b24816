/*
 * Holds one reward entry of an activity, a nested CouponSettingQueryData at tag 0 and an int count
 * at tag 1, and converts it to and from the JCE wire format. readFrom and writeTo must keep the
 * same tag numbers, and ActivitySettingData reads arrays of this struct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 活动管理接口的返回结构
 */
public final class ActivityCouponQueryData extends JceStruct {

    /**
     * Prototype passed to the reader so it knows which struct type to decode at tag 0.
     */
    static CouponSettingQueryData cache_coupon_data = new CouponSettingQueryData();
    //奖励设置信息
    public CouponSettingQueryData coupon_data = null;
    //奖励数量
    public int coupon_num = 0;

    public ActivityCouponQueryData() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.coupon_data = (CouponSettingQueryData) input.read(cache_coupon_data, 0, false);
        this.coupon_num = input.read(this.coupon_num, 1, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        // A null coupon_data is left out, so tag 0 is simply absent on the wire, while coupon_num
        // is always written.
        if (null != this.coupon_data) {
            output.write(this.coupon_data, 0);
        }
        output.write(this.coupon_num, 1);
        output.endStruct();
    }

    public ActivityCouponQueryData(CouponSettingQueryData coupon_data, int coupon_num) {
        this.coupon_data = coupon_data;
        this.coupon_num = coupon_num;
    }

}
