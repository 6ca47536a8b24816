/*
 * Describes one marketing activity as 26 fields encoded with JCE tags 0 through 25: 25 strings
 * plus, at tag 24, an array of ActivityCouponQueryData holding its rewards. readFrom reads the
 * tags in ascending order, and writeTo writes them in the same order but skips any null field, so
 * a field set to null disappears from the message rather than being sent empty. Counts, dates and
 * statuses all travel as strings, leaving any parsing to the code that uses them. Instances appear
 * inside the two lists of ActivityQueryRsp.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 活动信息
 */
public final class ActivitySettingData extends JceStruct {

    /**
     * One-element prototype array, filled in the static block, that tells the reader to decode tag
     * 24 as an array of ActivityCouponQueryData.
     */
    static ActivityCouponQueryData[] cache_activityCouponData = new ActivityCouponQueryData[1];

    static {
        cache_activityCouponData[0] = new ActivityCouponQueryData();
    }
    //前端展示的活动名称
    public String activity_name = "";
    //营销活动标识
    public String activity_tag = "";
    //活动页面的名称
    public String activity_page_title = "";
    /**
     * These are the fields at tags 3 through 5; each defaults to an empty string and is written
     * only when non-null.
     */
    public String activity_poster_name = "";
    public String activity_page_tag = "";
    public String activity_poster_link = "";
    //活动公告
    public String activity_notice = "";
    //活动条例,用户须知
    public String activity_user_notice = "";
    /**
     * A count carried as a string at tag 8, so comparing or summing it requires parsing first.
     */
    public String coupon_assigned_num = "";
    //活动起始日期
    public String activity_begin_time = "";
    //活动截止日期
    public String activity_end_time = "";
    //券的有效期（月）
    public String activity_reward_valid_months = "";
    /**
     * Tags 12 and 13 also hold counts as strings, kept separate from coupon_assigned_num at tag 8.
     */
    public String activity_total_num = "";
    public String activity_assigned_num = "";
    //活动有效性
    public String activity_valid_status = "";
    //处理状态
    public String activity_process_status = "";
    //条件1
    public String activity_condition_openaccount = "";
    //条件2
    public String activity_condition_first_remit_one_hk = "";
    //条件3
    public String activity_condition_assert_one_hk = "";
    //条件4
    public String activity_condition_edda = "";
    //条件5
    public String activity_condition_invite_success = "";
    /**
     * Record identifier, sent as a string at tag 21 after the five condition fields.
     */
    public String id = "";
    //创建时间
    public String create_time = "";
    //更新时间
    public String update_time = "";
    //代金券列表
    public ActivityCouponQueryData[] activityCouponData = null;
    /**
     * Last field in tag order (25), placed after the coupon array at tag 24.
     */
    public String activity_type = "";

    /**
     * No-arg constructor for decoding: fields start at their declared defaults, and readFrom then
     * overwrites them.
     */
    public ActivitySettingData() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        // Tags are read in ascending order from 0 to 25, each with required set to false, so an
        // absent tag is not treated as an error.
        input.beginStruct();
        // Tag 0 holds the name and tag 1 the activity tag; both are optional, like every field in
        // this struct.
        this.activity_name = input.readString(0, false);
        this.activity_tag = input.readString(1, false);
        this.activity_page_title = input.readString(2, false);
        this.activity_poster_name = input.readString(3, false);
        this.activity_page_tag = input.readString(4, false);
        this.activity_poster_link = input.readString(5, false);
        this.activity_notice = input.readString(6, false);
        this.activity_user_notice = input.readString(7, false);
        this.coupon_assigned_num = input.readString(8, false);
        this.activity_begin_time = input.readString(9, false);
        this.activity_end_time = input.readString(10, false);
        this.activity_reward_valid_months = input.readString(11, false);
        this.activity_total_num = input.readString(12, false);
        this.activity_assigned_num = input.readString(13, false);
        this.activity_valid_status = input.readString(14, false);
        this.activity_process_status = input.readString(15, false);
        // Five condition fields follow at consecutive tags 16 to 20; nothing in this class checks
        // or interprets their string values.
        this.activity_condition_openaccount = input.readString(16, false);
        this.activity_condition_first_remit_one_hk = input.readString(17, false);
        this.activity_condition_assert_one_hk = input.readString(18, false);
        this.activity_condition_edda = input.readString(19, false);
        this.activity_condition_invite_success = input.readString(20, false);
        this.id = input.readString(21, false);
        this.create_time = input.readString(22, false);
        this.update_time = input.readString(23, false);
        // The only non-string field, decoded as an array of the prototype's element type.
        this.activityCouponData = (ActivityCouponQueryData[]) input.read(cache_activityCouponData, 24, false);
        this.activity_type = input.readString(25, false);
        // The value returned by endStruct is kept and handed back to beginStruct in writeTo, so
        // re-encoding an instance reuses the setting read here.
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // Tag numbers here must mirror readFrom exactly; every null field is skipped, but empty
        // strings are still written.
        output.beginStruct(this._jce_double_precision_);
        if (null != this.activity_name) {
            output.write(this.activity_name, 0);
        }
        if (null != this.activity_tag) {
            output.write(this.activity_tag, 1);
        }
        if (null != this.activity_page_title) {
            output.write(this.activity_page_title, 2);
        }
        if (null != this.activity_poster_name) {
            output.write(this.activity_poster_name, 3);
        }
        if (null != this.activity_page_tag) {
            output.write(this.activity_page_tag, 4);
        }
        if (null != this.activity_poster_link) {
            output.write(this.activity_poster_link, 5);
        }
        if (null != this.activity_notice) {
            output.write(this.activity_notice, 6);
        }
        if (null != this.activity_user_notice) {
            output.write(this.activity_user_notice, 7);
        }
        if (null != this.coupon_assigned_num) {
            output.write(this.coupon_assigned_num, 8);
        }
        if (null != this.activity_begin_time) {
            output.write(this.activity_begin_time, 9);
        }
        if (null != this.activity_end_time) {
            output.write(this.activity_end_time, 10);
        }
        if (null != this.activity_reward_valid_months) {
            output.write(this.activity_reward_valid_months, 11);
        }
        if (null != this.activity_total_num) {
            output.write(this.activity_total_num, 12);
        }
        if (null != this.activity_assigned_num) {
            output.write(this.activity_assigned_num, 13);
        }
        if (null != this.activity_valid_status) {
            output.write(this.activity_valid_status, 14);
        }
        if (null != this.activity_process_status) {
            output.write(this.activity_process_status, 15);
        }
        if (null != this.activity_condition_openaccount) {
            output.write(this.activity_condition_openaccount, 16);
        }
        if (null != this.activity_condition_first_remit_one_hk) {
            output.write(this.activity_condition_first_remit_one_hk, 17);
        }
        if (null != this.activity_condition_assert_one_hk) {
            output.write(this.activity_condition_assert_one_hk, 18);
        }
        if (null != this.activity_condition_edda) {
            output.write(this.activity_condition_edda, 19);
        }
        if (null != this.activity_condition_invite_success) {
            output.write(this.activity_condition_invite_success, 20);
        }
        if (null != this.id) {
            output.write(this.id, 21);
        }
        if (null != this.create_time) {
            output.write(this.create_time, 22);
        }
        if (null != this.update_time) {
            output.write(this.update_time, 23);
        }
        // A null coupon array omits tag 24 altogether, while an empty array is still written.
        if (null != this.activityCouponData) {
            output.write(this.activityCouponData, 24);
        }
        if (null != this.activity_type) {
            output.write(this.activity_type, 25);
        }
        output.endStruct();
    }

    /**
     * Arguments follow tag order 0 to 25, and all but the 25th are Strings, so swapping two of
     * them still compiles; check positions against readFrom when calling.
     */
    public ActivitySettingData(String activity_name, String activity_tag, String activity_page_title, String activity_poster_name, String activity_page_tag, String activity_poster_link, String activity_notice, String activity_user_notice, String coupon_assigned_num, String activity_begin_time, String activity_end_time, String activity_reward_valid_months, String activity_total_num, String activity_assigned_num, String activity_valid_status, String activity_process_status, String activity_condition_openaccount, String activity_condition_first_remit_one_hk, String activity_condition_assert_one_hk, String activity_condition_edda, String activity_condition_invite_success, String id, String create_time, String update_time, ActivityCouponQueryData[] activityCouponData, String activity_type) {
        this.activity_name = activity_name;
        this.activity_tag = activity_tag;
        this.activity_page_title = activity_page_title;
        this.activity_poster_name = activity_poster_name;
        this.activity_page_tag = activity_page_tag;
        this.activity_poster_link = activity_poster_link;
        this.activity_notice = activity_notice;
        this.activity_user_notice = activity_user_notice;
        this.coupon_assigned_num = coupon_assigned_num;
        this.activity_begin_time = activity_begin_time;
        this.activity_end_time = activity_end_time;
        this.activity_reward_valid_months = activity_reward_valid_months;
        this.activity_total_num = activity_total_num;
        this.activity_assigned_num = activity_assigned_num;
        this.activity_valid_status = activity_valid_status;
        this.activity_process_status = activity_process_status;
        this.activity_condition_openaccount = activity_condition_openaccount;
        this.activity_condition_first_remit_one_hk = activity_condition_first_remit_one_hk;
        this.activity_condition_assert_one_hk = activity_condition_assert_one_hk;
        this.activity_condition_edda = activity_condition_edda;
        this.activity_condition_invite_success = activity_condition_invite_success;
        this.id = id;
        this.create_time = create_time;
        this.update_time = update_time;
        this.activityCouponData = activityCouponData;
        this.activity_type = activity_type;
    }

}
