package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Eleven String fields numbered 0 to 10 in declaration order. Every value, including the times and
 * remit_amount, is kept as text.
 */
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
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // Each field is guarded separately, so any mix of null fields is skipped while the rest
        // keep their numbers.
        if (null != this.create_time) {
            _os.a(this.create_time, 0);
        }
        if (null != this.user_md5_code) {
            _os.a(this.user_md5_code, 1);
        }
        if (null != this.activity_id) {
            _os.a(this.activity_id, 2);
        }
        if (null != this.target_registed) {
            _os.a(this.target_registed, 3);
        }
        if (null != this.target_openaccount) {
            _os.a(this.target_openaccount, 4);
        }
        if (null != this.activity_condition_status) {
            _os.a(this.activity_condition_status, 5);
        }
        if (null != this.reward_assign_status) {
            _os.a(this.reward_assign_status, 6);
        }
        if (null != this.remit_time) {
            _os.a(this.remit_time, 7);
        }
        if (null != this.remit_amount) {
            _os.a(this.remit_amount, 8);
        }
        if (null != this.openaccount_time) {
            _os.a(this.openaccount_time, 9);
        }
        if (null != this.activity_type) {
            _os.a(this.activity_type, 10);
        }
        _os.c();
    }

    @Override
    public void readFrom(b_2 _is) {
        _is.b();

        // Numbers are literals, not positions, so moving a declaration leaves its number
        // unchanged. Each string takes whatever the call returns, and the initialisers are not
        // passed in.
        this.create_time = _is.a(0, false);

        this.user_md5_code = _is.a(1, false);

        this.activity_id = _is.a(2, false);

        this.target_registed = _is.a(3, false);

        this.target_openaccount = _is.a(4, false);

        this.activity_condition_status = _is.a(5, false);

        this.reward_assign_status = _is.a(6, false);

        this.remit_time = _is.a(7, false);

        this.remit_amount = _is.a(8, false);

        this.openaccount_time = _is.a(9, false);

        this.activity_type = _is.a(10, false);

        _jce_double_precision_ = _is.a();
    }

    /**
     * All eleven arguments are stored as given, nulls included; writeTo then omits the null ones.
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
