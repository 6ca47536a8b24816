package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class InitPwdRsp extends JceStruct {

    public int error_no = 0;
    public String error_info = "";

    public InitPwdRsp() {
    }

    public InitPwdRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    /**
     * error_no at 0 is always passed. error_info at 1 is skipped when null.
     */
    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);

        oos.a(error_no, 0);
        if (null != error_info) {
            oos.a(error_info, 1);
        }
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();

        // Both reads pass false. error_no gets its current value as an argument, but error_info
        // does not.
        this.error_no = ios.a(this.error_no, 0, false);
        this.error_info = ios.a(1, false);

        _jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder display, int level) {}
}
