/*
 * Carries one invitee record as a JCE struct: three strings and an array of
 * ActivityCouponQueryData, written under tags 0 to 3 by writeTo and read back under the same tags
 * by readFrom. Null fields are left out of the encoding. To decode tag 3, the reader relies on the
 * static one-element template array to know which element type to build.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class InviteeInfo extends JceStruct {

    /**
     * 手机号
     */

    public String phone = "";
    /**
    * 邀请时间
    */

    public String invite_time = "";
    /**
    * 状态
    */

    public String status = "";
    /**
    * 活动券查询数据
    */

    public ActivityCouponQueryData[] activityCouponData = null;

    public InviteeInfo() {
    }

    public void writeTo(JceOutputStream _os) {
        // The value that the last readFrom saved from endStruct is handed back here, so a decoded
        // object is re-encoded with that same inherited setting.
        _os.beginStruct(_jce_double_precision_);
        if (null != this.phone) {
            _os.write(this.phone, 0);
        }
        if (null != this.invite_time) {
            _os.write(this.invite_time, 1);
        }
        if (null != this.status) {
            _os.write(this.status, 2);
        }
        // Only null is checked, so a null array drops tag 3 from the output while an empty array
        // is still written.
        if (null != this.activityCouponData) {
            _os.write(this.activityCouponData, 3);
        }
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.phone = _is.readString(0, false);
            this.invite_time = _is.readString(1, false);
            this.status = _is.readString(2, false);
            // activityCouponDataCache serves only as a type template for the elements; its single
            // instance must exist before any decode, which the static block below ensures.
            this.activityCouponData = (ActivityCouponQueryData[])_is.read(activityCouponDataCache, 3, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public InviteeInfo(String phone, String invite_time, String status, ActivityCouponQueryData[] activityCouponData) {
        this.phone = phone;
        this.invite_time = invite_time;
        this.status = status;
        this.activityCouponData = activityCouponData;
    }

    /**
     * Shared by all instances and filled once at class load; if it were emptied or nulled,
     * readFrom would have no element template for tag 3.
     */
    static ActivityCouponQueryData[] activityCouponDataCache;

    static {
        activityCouponDataCache = new ActivityCouponQueryData[1];
        ActivityCouponQueryData activityCouponData = new ActivityCouponQueryData();
        activityCouponDataCache[0] = activityCouponData;
    }
}
