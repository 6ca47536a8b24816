/*
 * Holds twelve coupon setting strings, from coupon_type on tag 0 to update_time on tag 11, and
 * converts them to and from tagged form. readFrom reads every tag as optional, and writeTo writes
 * each string only when it is not null, so a null field and a missing tag look the same on the
 * wire. The result of endStruct is kept in _jce_double_precision_ and passed to beginStruct by
 * writeTo, tying the two methods together through that shared field.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CouponSettingQueryData extends JceStruct {
    public String coupon_type = "";
    public String coupon_name = "";
    public String coupon_pace_value = "";
    public String coupon_value_unit = "";
    public String coupon_total_num = "";
    public String coupon_notice = "";
    public String coupon_status = "";
    /**
     * Counts such as coupon_total_num, coupon_used_num and coupon_assigned_num are held as
     * strings, so any arithmetic on them needs a parse by the caller.
     */
    public String coupon_used_num = "";
    public String coupon_assigned_num = "";
    public String id = "";
    /**
     * create_time and update_time are plain strings as well, and no format is checked here.
     */
    public String create_time = "";
    public String update_time = "";

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tags are read in ascending order from 0 to 11, and writeTo emits the same sequence. Any
        // field added later needs a fresh tag number in both methods.
        jceInputStream.beginStruct();
        this.coupon_type = jceInputStream.readString(0, false);
        this.coupon_name = jceInputStream.readString(1, false);
        this.coupon_pace_value = jceInputStream.readString(2, false);
        this.coupon_value_unit = jceInputStream.readString(3, false);
        this.coupon_total_num = jceInputStream.readString(4, false);
        this.coupon_notice = jceInputStream.readString(5, false);
        this.coupon_status = jceInputStream.readString(6, false);
        this.coupon_used_num = jceInputStream.readString(7, false);
        this.coupon_assigned_num = jceInputStream.readString(8, false);
        this.id = jceInputStream.readString(9, false);
        this.create_time = jceInputStream.readString(10, false);
        // update_time closes the read on tag 11, the highest tag in this struct.
        this.update_time = jceInputStream.readString(11, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        // Each string is copied into a local, tested for null and then written; the twelve blocks
        // below differ only in field and tag.
        String couponType = this.coupon_type;
        if (couponType != null) {
            jceOutputStream.write(couponType, 0);
        }
        String couponName = this.coupon_name;
        if (couponName != null) {
            jceOutputStream.write(couponName, 1);
        }
        String couponPaceValue = this.coupon_pace_value;
        if (couponPaceValue != null) {
            jceOutputStream.write(couponPaceValue, 2);
        }
        String couponValueUnit = this.coupon_value_unit;
        if (couponValueUnit != null) {
            jceOutputStream.write(couponValueUnit, 3);
        }
        String couponTotalNum = this.coupon_total_num;
        if (couponTotalNum != null) {
            jceOutputStream.write(couponTotalNum, 4);
        }
        String couponNotice = this.coupon_notice;
        if (couponNotice != null) {
            jceOutputStream.write(couponNotice, 5);
        }
        String couponStatus = this.coupon_status;
        if (couponStatus != null) {
            jceOutputStream.write(couponStatus, 6);
        }
        String couponUsedNum = this.coupon_used_num;
        if (couponUsedNum != null) {
            jceOutputStream.write(couponUsedNum, 7);
        }
        String couponAssignedNum = this.coupon_assigned_num;
        if (couponAssignedNum != null) {
            jceOutputStream.write(couponAssignedNum, 8);
        }
        String id = this.id;
        if (id != null) {
            jceOutputStream.write(id, 9);
        }
        String createTime = this.create_time;
        if (createTime != null) {
            jceOutputStream.write(createTime, 10);
        }
        String updateTime = this.update_time;
        if (updateTime != null) {
            jceOutputStream.write(updateTime, 11);
        }
        jceOutputStream.endStruct();
    }

    public CouponSettingQueryData() {
    }

    /**
     * The constructor takes its twelve arguments in tag order, so swapping two String parameters
     * here would still compile but would move values to the wrong tags.
     */
    public CouponSettingQueryData(String couponType, String couponName, String couponPaceValue, String couponValueUnit, String couponTotalNum, String couponNotice, String couponStatus, String couponUsedNum, String couponAssignedNum, String id, String createTime, String updateTime) {
        this.coupon_type = couponType;
        this.coupon_name = couponName;
        this.coupon_pace_value = couponPaceValue;
        this.coupon_value_unit = couponValueUnit;
        this.coupon_total_num = couponTotalNum;
        this.coupon_notice = couponNotice;
        this.coupon_status = couponStatus;
        this.coupon_used_num = couponUsedNum;
        this.coupon_assigned_num = couponAssignedNum;
        this.id = id;
        this.create_time = createTime;
        this.update_time = updateTime;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }
}
