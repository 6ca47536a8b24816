/*
 * Response to an activity query: an error number and message at tags 0 and 1, then two
 * ActivitySettingData arrays at tags 2 and 3, whose elements nest their own
 * ActivityCouponQueryData arrays. Reading and writing walk the tags in the same order, and writeTo
 * leaves out a null message or array.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 活动查询返回结构体
 */
public final class ActivityQueryRsp extends JceStruct {

    /**
     * Each cache array holds exactly one element, filled in the static block below, which gives
     * the reader the element type for the array at its tag.
     */
    static ActivitySettingData[] cache_main_list = new ActivitySettingData[1];
    static ActivitySettingData[] cache_end_list = new ActivitySettingData[1];

    static {
        cache_main_list[0] = new ActivitySettingData();
        cache_end_list[0] = new ActivitySettingData();
    }
    //错误码
    public int errorNo = 0;
    //错误信息
    public String errorInfo = "";
    //主条列表
    public ActivitySettingData[] main_list = null;
    /**
     * Second list, read from and written to tag 3, with the same element type as main_list.
     */
    public ActivitySettingData[] end_list = null;

    public ActivityQueryRsp() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.errorNo = input.read(this.errorNo, 0, false);
        this.errorInfo = input.readString(1, false);
        this.main_list = (ActivitySettingData[]) input.read(cache_main_list, 2, false);
        this.end_list = (ActivitySettingData[]) input.read(cache_end_list, 3, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        // errorNo is always written, even when 0, so tag 0 is present in every encoded response.
        output.write(this.errorNo, 0);
        if (null != this.errorInfo) {
            output.write(this.errorInfo, 1);
        }
        if (null != this.main_list) {
            output.write(this.main_list, 2);
        }
        if (null != this.end_list) {
            output.write(this.end_list, 3);
        }
        output.endStruct();
    }

    public ActivityQueryRsp(int errorNo, String errorInfo, ActivitySettingData[] main_list, ActivitySettingData[] end_list) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.main_list = main_list;
        this.end_list = end_list;
    }

}
