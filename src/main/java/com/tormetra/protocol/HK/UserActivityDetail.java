/*
 * Holds eleven String fields under tags 0 to 10 in declaration order, with no numeric fields at
 * all. writeTo tests each string for null and leaves that tag out when it is null, and readFrom
 * fills each field from readString by the same tag. Values such as remit_amount and the time
 * fields are carried as text, and this struct does no parsing of them. A new field needs a tag not
 * yet used, added to both writeTo and readFrom.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UserActivityDetail extends JceStruct {

    public String create_time = "";
    public String user_md5_code = "";
    public String activity_id = "";
    public String target_registed = "";
    public String target_openaccount = "";
    public String activity_condition_status = "";
    public String reward_assign_status = "";
    public String remit_time = "";
    public String remit_amount = "";
    public String openaccount_time = "";
    public String activity_type = "";

    public UserActivityDetail() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // An instance built with the no-argument constructor holds empty strings, not nulls, so
        // every tag is written; only fields set to null, directly or through the constructor, are
        // left out.
        if (null != this.create_time) {
            _os.write(this.create_time, 0);
        }
        if (null != this.user_md5_code) {
            _os.write(this.user_md5_code, 1);
        }
        if (null != this.activity_id) {
            _os.write(this.activity_id, 2);
        }
        if (null != this.target_registed) {
            _os.write(this.target_registed, 3);
        }
        if (null != this.target_openaccount) {
            _os.write(this.target_openaccount, 4);
        }
        if (null != this.activity_condition_status) {
            _os.write(this.activity_condition_status, 5);
        }
        if (null != this.reward_assign_status) {
            _os.write(this.reward_assign_status, 6);
        }
        if (null != this.remit_time) {
            _os.write(this.remit_time, 7);
        }
        if (null != this.remit_amount) {
            _os.write(this.remit_amount, 8);
        }
        if (null != this.openaccount_time) {
            _os.write(this.openaccount_time, 9);
        }
        if (null != this.activity_type) {
            _os.write(this.activity_type, 10);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        // Each readString takes just the tag and the false flag; the field's current value is not
        // passed, unlike the numeric reads in the other structs.
        this.create_time = _is.readString(0, false);

        this.user_md5_code = _is.readString(1, false);

        this.activity_id = _is.readString(2, false);

        this.target_registed = _is.readString(3, false);

        this.target_openaccount = _is.readString(4, false);

        this.activity_condition_status = _is.readString(5, false);

        this.reward_assign_status = _is.readString(6, false);

        this.remit_time = _is.readString(7, false);

        this.remit_amount = _is.readString(8, false);

        this.openaccount_time = _is.readString(9, false);

        this.activity_type = _is.readString(10, false);

        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Parameters follow tag order 0 to 10. Since all eleven are Strings, swapping two arguments
     * still compiles and sends the values under the wrong tags.
     */
    public UserActivityDetail(String create_time, String user_md5_code, String activity_id, String target_registed, String target_openaccount, String activity_condition_status, String reward_assign_status, String remit_time, String remit_amount, String openaccount_time, String activity_type) {
        this.create_time = create_time;
        this.user_md5_code = user_md5_code;
        this.activity_id = activity_id;
        this.target_registed = target_registed;
        this.target_openaccount = target_openaccount;
        this.activity_condition_status = activity_condition_status;
        this.reward_assign_status = reward_assign_status;
        this.remit_time = remit_time;
        this.remit_amount = remit_amount;
        this.openaccount_time = openaccount_time;
        this.activity_type = activity_type;
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

}
