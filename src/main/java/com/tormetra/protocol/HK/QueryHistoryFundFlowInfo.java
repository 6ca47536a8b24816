/*
 * One record of fund flow history, with ten fields serialized as JCE tags 0 to 9 in
 * constructor-parameter order. Every tag is optional on read, and each of the six string fields is
 * skipped on write when it is null, so partially filled records still encode and decode.
 * QueryHistoryFundFlowRsp decodes arrays of this type and uses a default instance as the element
 * template.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * The fields are declared in a different order from their tags; only the tag numbers in writeTo
 * and readFrom fix where each value sits in the encoded struct.
 */
public final class QueryHistoryFundFlowInfo extends JceStruct {
    public byte business_flag;
    public String business_flag_real;
    public String business_name;
    public byte money_type;
    /**
     * Both balances default to 0.0, and readFrom keeps that value whenever tag 4 or tag 5 is
     * absent from the stream.
     */
    public double occur_balance;
    public double post_balance;
    public String position_str;
    public String remark;
    public String serial_no;
    public int init_date;

    public QueryHistoryFundFlowInfo() {
        this.init_date = 0;
        this.serial_no = "";
        this.business_flag = (byte) 0;
        this.business_name = "";
        this.occur_balance = 0.0d;
        this.post_balance = 0.0d;
        this.money_type = (byte) 0;
        this.remark = "";
        this.position_str = "";
        this.business_flag_real = "";
    }

    /**
     * The ten arguments follow tag order 0 to 9 and overwrite the defaults above, so a null passed
     * for a string stays null and writeTo then omits that tag.
     */
    public QueryHistoryFundFlowInfo(int init_date, String serial_no, byte business_flag, String business_name, double occur_balance, double post_balance, byte money_type, String remark, String position_str, String business_flag_real) {
        this.init_date = 0;
        this.serial_no = "";
        this.business_flag = (byte) 0;
        this.business_name = "";
        this.occur_balance = 0.0d;
        this.post_balance = 0.0d;
        this.money_type = (byte) 0;
        this.remark = "";
        this.position_str = "";
        this.business_flag_real = "";
        this.init_date = init_date;
        this.serial_no = serial_no;
        this.business_flag = business_flag;
        this.business_name = business_name;
        this.occur_balance = occur_balance;
        this.post_balance = post_balance;
        this.money_type = money_type;
        this.remark = remark;
        this.position_str = position_str;
        this.business_flag_real = business_flag_real;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.init_date, 0);
        if (this.serial_no != null) {
            _os.write(this.serial_no, 1);
        }
        _os.write(this.business_flag, 2);
        if (this.business_name != null) {
            _os.write(this.business_name, 3);
        }
        _os.write(this.occur_balance, 4);
        _os.write(this.post_balance, 5);
        _os.write(this.money_type, 6);
        if (this.remark != null) {
            _os.write(this.remark, 7);
        }
        if (this.position_str != null) {
            _os.write(this.position_str, 8);
        }
        if (this.business_flag_real != null) {
            _os.write(this.business_flag_real, 9);
        }
        _os.endStruct();
    }

    /**
     * Each numeric read passes the field's current value as its fallback, so a missing tag keeps
     * whatever the object already held rather than resetting it to zero.
     */
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.init_date = _is.read(this.init_date, 0, false);
        this.serial_no = _is.readString(1, false);
        this.business_flag = _is.read(this.business_flag, 2, false);
        this.business_name = _is.readString(3, false);
        this.occur_balance = _is.read(this.occur_balance, 4, false);
        this.post_balance = _is.read(this.post_balance, 5, false);
        this.money_type = _is.read(this.money_type, 6, false);
        this.remark = _is.readString(7, false);
        this.position_str = _is.readString(8, false);
        this.business_flag_real = _is.readString(9, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
