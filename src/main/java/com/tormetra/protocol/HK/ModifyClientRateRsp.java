package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Numbers 0 and 3 are ints and always passed. Numbers 1 and 2 are Strings and skipped when null.
 */
public final class ModifyClientRateRsp extends JceStruct {

    public int error_no = 0;
    public String error_info = "";
    public String op_ramark = "";
    public int sys_init_date = 0;

    public ModifyClientRateRsp() {
    }

    public ModifyClientRateRsp(int error_no, String error_info, String op_ramark, int sys_init_date) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.op_ramark = op_ramark;
        this.sys_init_date = sys_init_date;
    }

    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);

        oos.a(error_no, 0);
        if (null != error_info) {
            oos.a(error_info, 1);
        }
        if (null != op_ramark) {
            oos.a(op_ramark, 2);
        }
        oos.a(sys_init_date, 3);
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();

        // Int reads pass their current value, so sys_init_date passes 0 on a fresh object. String
        // reads pass only the number and false.
        this.error_no = ios.a(this.error_no, 0, false);
        this.error_info = ios.a(1, false);
        this.op_ramark = ios.a(2, false);
        this.sys_init_date = ios.a(this.sys_init_date, 3, false);

        _jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder display, int level) {}
}
