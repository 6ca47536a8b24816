package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * 活动信息
 */
public final class ActivitySettingData extends JceStruct {

    /**
     * A one-element array whose only entry is filled just below. It is passed into the read of tag
     * 24.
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
    public String activity_poster_name = "";
    public String activity_page_tag = "";
    public String activity_poster_link = "";
    //活动公告
    public String activity_notice = "";
    //活动条例,用户须知
    public String activity_user_notice = "";
    /**
     * Counts, dates and the valid-months value are all carried as Strings, so callers must parse
     * them before doing any arithmetic or comparison.
     */
    public String coupon_assigned_num = "";
    //活动起始日期
    public String activity_begin_time = "";
    //活动截止日期
    public String activity_end_time = "";
    //券的有效期（月）
    public String activity_reward_valid_months = "";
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
     * id is tag 21, not a leading key. It is written like any other optional string.
     */
    public String id = "";
    //创建时间
    public String create_time = "";
    //更新时间
    public String update_time = "";
    //代金券列表
    public ActivityCouponQueryData[] activityCouponData = null;
    /**
     * activity_type has tag 25, the highest one, and comes after the coupon list both when reading
     * and when writing.
     */
    public String activity_type = "";

    public ActivitySettingData() {
    }

    @Override
    public void readFrom(b_2 input) {
        // Tags follow the field declaration order, from 0 for activity_name up to 25 for
        // activity_type. writeTo and the full constructor use the same order, so a new field needs
        // the next free tag in all three places.
        input.b();
        this.activity_name = input.a(0, false);
        this.activity_tag = input.a(1, false);
        this.activity_page_title = input.a(2, false);
        this.activity_poster_name = input.a(3, false);
        this.activity_page_tag = input.a(4, false);
        this.activity_poster_link = input.a(5, false);
        this.activity_notice = input.a(6, false);
        this.activity_user_notice = input.a(7, false);
        this.coupon_assigned_num = input.a(8, false);
        this.activity_begin_time = input.a(9, false);
        this.activity_end_time = input.a(10, false);
        this.activity_reward_valid_months = input.a(11, false);
        this.activity_total_num = input.a(12, false);
        this.activity_assigned_num = input.a(13, false);
        this.activity_valid_status = input.a(14, false);
        this.activity_process_status = input.a(15, false);
        this.activity_condition_openaccount = input.a(16, false);
        this.activity_condition_first_remit_one_hk = input.a(17, false);
        this.activity_condition_assert_one_hk = input.a(18, false);
        this.activity_condition_edda = input.a(19, false);
        this.activity_condition_invite_success = input.a(20, false);
        this.id = input.a(21, false);
        this.create_time = input.a(22, false);
        this.update_time = input.a(23, false);
        // Tag 24 is the only field that is not a string. It arrives as an array of
        // ActivityCouponQueryData.
        this.activityCouponData = (ActivityCouponQueryData[]) input.a(cache_activityCouponData, 24, false);
        this.activity_type = input.a(25, false);
        this._jce_double_precision_ = input.a();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void writeTo(c output) {
        // Every field here is optional on output. A field left null is skipped, while the ""
        // defaults are still written.
        output.a(this._jce_double_precision_);
        if (null != this.activity_name) {
            output.a(this.activity_name, 0);
        }
        if (null != this.activity_tag) {
            output.a(this.activity_tag, 1);
        }
        if (null != this.activity_page_title) {
            output.a(this.activity_page_title, 2);
        }
        if (null != this.activity_poster_name) {
            output.a(this.activity_poster_name, 3);
        }
        if (null != this.activity_page_tag) {
            output.a(this.activity_page_tag, 4);
        }
        if (null != this.activity_poster_link) {
            output.a(this.activity_poster_link, 5);
        }
        if (null != this.activity_notice) {
            output.a(this.activity_notice, 6);
        }
        if (null != this.activity_user_notice) {
            output.a(this.activity_user_notice, 7);
        }
        if (null != this.coupon_assigned_num) {
            output.a(this.coupon_assigned_num, 8);
        }
        if (null != this.activity_begin_time) {
            output.a(this.activity_begin_time, 9);
        }
        if (null != this.activity_end_time) {
            output.a(this.activity_end_time, 10);
        }
        if (null != this.activity_reward_valid_months) {
            output.a(this.activity_reward_valid_months, 11);
        }
        if (null != this.activity_total_num) {
            output.a(this.activity_total_num, 12);
        }
        if (null != this.activity_assigned_num) {
            output.a(this.activity_assigned_num, 13);
        }
        if (null != this.activity_valid_status) {
            output.a(this.activity_valid_status, 14);
        }
        if (null != this.activity_process_status) {
            output.a(this.activity_process_status, 15);
        }
        if (null != this.activity_condition_openaccount) {
            output.a(this.activity_condition_openaccount, 16);
        }
        if (null != this.activity_condition_first_remit_one_hk) {
            output.a(this.activity_condition_first_remit_one_hk, 17);
        }
        if (null != this.activity_condition_assert_one_hk) {
            output.a(this.activity_condition_assert_one_hk, 18);
        }
        if (null != this.activity_condition_edda) {
            output.a(this.activity_condition_edda, 19);
        }
        if (null != this.activity_condition_invite_success) {
            output.a(this.activity_condition_invite_success, 20);
        }
        if (null != this.id) {
            output.a(this.id, 21);
        }
        if (null != this.create_time) {
            output.a(this.create_time, 22);
        }
        if (null != this.update_time) {
            output.a(this.update_time, 23);
        }
        // A null coupon array leaves tag 24 out entirely. An empty array is still passed to the
        // write call.
        if (null != this.activityCouponData) {
            output.a(this.activityCouponData, 24);
        }
        if (null != this.activity_type) {
            output.a(this.activity_type, 25);
        }
        output.c();
    }

    /**
     * Parameters run in tag order from 0 to 25. Any null argument makes writeTo skip that field.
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
