/*
 * Holds one user's activity reward record and converts it to and from the tagged JCE form. All 26
 * fields are strings. Tags run 0 to 26 with 20 skipped, and readFrom and writeTo visit them in the
 * same ascending order. That order differs from the field declaration order, so a field's tag can
 * be found only in those two methods. The no-argument constructor sets every field to an empty
 * string, while the full constructor takes the values in tag order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 用户活动奖励数据
public final class UserRewardData extends JceStruct {

    /**
     * Carried under tag 1. Tag 0, which is read first, holds user_md5_code, the field declared
     * last.
     */
    public String activity_id;

    public String activity_name;

    /**
     * Tag 8. It is written just before coupon_name at tag 9, though declared well above it.
     */
    public String coupon_value_unit;
    /**
     * Tag 10.
     */
    public String coupon_assign_code;
    //券名称
    public String coupon_name;
    /**
     * Tag 4, between the first-remit condition at tag 3 and coupon_setting_id at tag 5.
     */
    public String reward_assign_status;

    /**
     * Tag 13.
     */
    public String activity_time;

    //有效期限
    public String valid_time;

    //有效期开始时间
    public String valid_begin_time;

    //有效期结束时间
    public String valid_end_time;

    /**
     * Tag 11. Like the other time fields it is a plain string, so no date format is checked when
     * reading or writing.
     */
    public String create_time;
    /**
     * Tag 23, one of the six fields placed after the unused tag 20.
     */
    public String coupon_assign_time;
    /**
     * Tag 24.
     */
    public String activity_user_notice;
    /**
     * Tag 14.
     */
    public String coupon_notice;
    /**
     * Tag 25.
     */
    public String activity_tag;
    /**
     * Tag 3.
     */
    public String activity_condition_first_remit_one_hk;
    /**
     * Tag 15.
     */
    public String activity_condition_status;
    /**
     * Tag 16. It is held as a string, so the stream applies no numeric check to it.
     */
    public String stock_code;
    /**
     * Tag 17.
     */
    public String condition_tital;
    /**
     * Tag 18.
     */
    public String condition_txt;
    /**
     * Tag 19, the last tag before the gap at 20.
     */
    public String assign_txt;
    /**
     * Tag 26, the highest tag and the last one read and written.
     */
    public String used_time;
    /**
     * Tag 5.
     */
    public String coupon_setting_id;
    /**
     * Tag 6.
     */
    public String coupon_setting_type;
    /**
     * Tag 7. It is held as a string rather than a number, so it travels exactly as given.
     */
    public String coupon_pace_value;
    /**
     * Tag 0, the first field read and written.
     */
    public String user_md5_code;

    /**
     * Every field starts as an empty string, so writeTo emits all 26 tags for a fresh object. Only
     * a field later set to null is left out.
     */
    public UserRewardData() {
        this.user_md5_code = "";
        this.activity_id = "";
        this.activity_name = "";
        this.activity_condition_first_remit_one_hk = "";
        this.reward_assign_status = "";
        this.coupon_setting_id = "";
        this.coupon_setting_type = "";
        this.coupon_pace_value = "";
        this.coupon_value_unit = "";
        this.coupon_name = "";
        this.coupon_assign_code = "";
        this.create_time = "";
        this.valid_time = "";
        this.activity_time = "";
        this.coupon_notice = "";
        this.activity_condition_status = "";
        this.stock_code = "";
        this.condition_tital = "";
        this.condition_txt = "";
        this.assign_txt = "";
        this.valid_begin_time = "";
        this.valid_end_time = "";
        this.coupon_assign_time = "";
        this.activity_user_notice = "";
        this.activity_tag = "";
        this.used_time = "";
    }

    // Tag 20 is not used
    @Override
    public void readFrom(JceInputStream input) {
        // Reads tags 0 through 19, then 21 through 26, in the same order writeTo emits them. A
        // field added at tag 20 would need adding to both methods and to the full constructor.
        input.beginStruct();
        this.user_md5_code = input.readString(0, false);
        this.activity_id = input.readString(1, false);
        this.activity_name = input.readString(2, false);
        this.activity_condition_first_remit_one_hk = input.readString(3, false);
        this.reward_assign_status = input.readString(4, false);
        this.coupon_setting_id = input.readString(5, false);
        this.coupon_setting_type = input.readString(6, false);
        this.coupon_pace_value = input.readString(7, false);
        this.coupon_value_unit = input.readString(8, false);
        this.coupon_name = input.readString(9, false);
        this.coupon_assign_code = input.readString(10, false);
        this.create_time = input.readString(11, false);
        this.valid_time = input.readString(12, false);
        this.activity_time = input.readString(13, false);
        this.coupon_notice = input.readString(14, false);
        this.activity_condition_status = input.readString(15, false);
        this.stock_code = input.readString(16, false);
        this.condition_tital = input.readString(17, false);
        this.condition_txt = input.readString(18, false);
        this.assign_txt = input.readString(19, false);
        this.valid_begin_time = input.readString(21, false);
        this.valid_end_time = input.readString(22, false);
        this.coupon_assign_time = input.readString(23, false);
        this.activity_user_notice = input.readString(24, false);
        this.activity_tag = input.readString(25, false);
        this.used_time = input.readString(26, false);
        // The value endStruct returns is kept and handed to beginStruct in writeTo.
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // Mirrors readFrom tag for tag. Each field is written only when non-null, so a field set
        // to null is missing from the output rather than sent as an empty string.
        output.beginStruct(this._jce_double_precision_);
        String user_md5_code = this.user_md5_code;
        if (user_md5_code != null) {
            output.write(user_md5_code, 0);
        }
        String activity_id = this.activity_id;
        if (activity_id != null) {
            output.write(activity_id, 1);
        }
        String activity_name = this.activity_name;
        if (activity_name != null) {
            output.write(activity_name, 2);
        }
        String activity_condition_first_remit_one_hk = this.activity_condition_first_remit_one_hk;
        if (activity_condition_first_remit_one_hk != null) {
            output.write(activity_condition_first_remit_one_hk, 3);
        }
        String reward_assign_status = this.reward_assign_status;
        if (reward_assign_status != null) {
            output.write(reward_assign_status, 4);
        }
        String coupon_setting_id = this.coupon_setting_id;
        if (coupon_setting_id != null) {
            output.write(coupon_setting_id, 5);
        }
        String coupon_setting_type = this.coupon_setting_type;
        if (coupon_setting_type != null) {
            output.write(coupon_setting_type, 6);
        }
        String coupon_pace_value = this.coupon_pace_value;
        if (coupon_pace_value != null) {
            output.write(coupon_pace_value, 7);
        }
        String coupon_value_unit = this.coupon_value_unit;
        if (coupon_value_unit != null) {
            output.write(coupon_value_unit, 8);
        }
        String coupon_name = this.coupon_name;
        if (coupon_name != null) {
            output.write(coupon_name, 9);
        }
        String coupon_assign_code = this.coupon_assign_code;
        if (coupon_assign_code != null) {
            output.write(coupon_assign_code, 10);
        }
        String create_time = this.create_time;
        if (create_time != null) {
            output.write(create_time, 11);
        }
        String valid_time = this.valid_time;
        if (valid_time != null) {
            output.write(valid_time, 12);
        }
        String activity_time = this.activity_time;
        if (activity_time != null) {
            output.write(activity_time, 13);
        }
        String coupon_notice = this.coupon_notice;
        if (coupon_notice != null) {
            output.write(coupon_notice, 14);
        }
        String activity_condition_status = this.activity_condition_status;
        if (activity_condition_status != null) {
            output.write(activity_condition_status, 15);
        }
        String stock_code = this.stock_code;
        if (stock_code != null) {
            output.write(stock_code, 16);
        }
        String condition_tital = this.condition_tital;
        if (condition_tital != null) {
            output.write(condition_tital, 17);
        }
        String condition_txt = this.condition_txt;
        if (condition_txt != null) {
            output.write(condition_txt, 18);
        }
        String assign_txt = this.assign_txt;
        if (assign_txt != null) {
            output.write(assign_txt, 19);
        }
        // Writing resumes at tag 21 after assign_txt at tag 19, matching the gap in readFrom.
        String valid_begin_time = this.valid_begin_time;
        if (valid_begin_time != null) {
            output.write(valid_begin_time, 21);
        }
        String valid_end_time = this.valid_end_time;
        if (valid_end_time != null) {
            output.write(valid_end_time, 22);
        }
        String coupon_assign_time = this.coupon_assign_time;
        if (coupon_assign_time != null) {
            output.write(coupon_assign_time, 23);
        }
        String activity_user_notice = this.activity_user_notice;
        if (activity_user_notice != null) {
            output.write(activity_user_notice, 24);
        }
        String activity_tag = this.activity_tag;
        if (activity_tag != null) {
            output.write(activity_tag, 25);
        }
        String used_time = this.used_time;
        if (used_time != null) {
            output.write(used_time, 26);
        }
        output.endStruct();
    }

    /**
     * Parameters follow tag order 0 to 26 rather than field declaration order, so
     * coupon_value_unit is the ninth argument. Values are stored unchecked, and any null ones are
     * later skipped by writeTo.
     */
    public UserRewardData(String user_md5_code, String activity_id, String activity_name, String activity_condition_first_remit_one_hk, String reward_assign_status, String coupon_setting_id, String coupon_setting_type, String coupon_pace_value, String coupon_value_unit, String coupon_name, String coupon_assign_code, String create_time, String valid_time, String activity_time, String coupon_notice, String activity_condition_status, String stock_code, String condition_tital, String condition_txt, String assign_txt, String valid_begin_time, String valid_end_time, String coupon_assign_time, String activity_user_notice, String activity_tag, String used_time) {
        this.user_md5_code = user_md5_code;
        this.activity_id = activity_id;
        this.activity_name = activity_name;
        this.activity_condition_first_remit_one_hk = activity_condition_first_remit_one_hk;
        this.reward_assign_status = reward_assign_status;
        this.coupon_setting_id = coupon_setting_id;
        this.coupon_setting_type = coupon_setting_type;
        this.coupon_pace_value = coupon_pace_value;
        this.coupon_value_unit = coupon_value_unit;
        this.coupon_name = coupon_name;
        this.coupon_assign_code = coupon_assign_code;
        this.create_time = create_time;
        this.valid_time = valid_time;
        this.activity_time = activity_time;
        this.coupon_notice = coupon_notice;
        this.activity_condition_status = activity_condition_status;
        this.stock_code = stock_code;
        this.condition_tital = condition_tital;
        this.condition_txt = condition_txt;
        this.assign_txt = assign_txt;
        this.valid_begin_time = valid_begin_time;
        this.valid_end_time = valid_end_time;
        this.coupon_assign_time = coupon_assign_time;
        this.activity_user_notice = activity_user_notice;
        this.activity_tag = activity_tag;
        this.used_time = used_time;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
