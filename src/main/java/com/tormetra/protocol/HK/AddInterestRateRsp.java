package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * error_no and sys_init_date are always written. error_info and op_ramark are written only when
 * non-null.
 */
public final class AddInterestRateRsp extends JceStruct {
    public String error_info = "";
    public int error_no = 0;
    public String op_ramark = "";
    public int sys_init_date = 0;

    public AddInterestRateRsp() {
    }

    public AddInterestRateRsp(int error_no, String error_info, String op_ramark, int sys_init_date) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.op_ramark = op_ramark;
        this.sys_init_date = sys_init_date;
    }

    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(this._jce_double_precision_);
        // Numbers 0 to 3 must match readFrom exactly. This layout is the same as in
        // AddExtradeRateRsp.
        jceOutputStream.a(this.error_no, 0);
        if (this.error_info != null) {
            jceOutputStream.a(this.error_info, 1);
        }
        if (this.op_ramark != null) {
            jceOutputStream.a(this.op_ramark, 2);
        }
        jceOutputStream.a(this.sys_init_date, 3);
        jceOutputStream.b();
    }

    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        this.error_no = jceInputStream.a(this.error_no, 0, false);
        this.error_info = jceInputStream.a(1, false);
        this.op_ramark = jceInputStream.a(2, false);
        this.sys_init_date = jceInputStream.a(this.sys_init_date, 3, false);
        this._jce_double_precision_ = jceInputStream.b();
    }

    public void display(StringBuilder sb, int i) {
    }
}
