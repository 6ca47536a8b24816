package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class SubmitIPORsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public int over_flag = 0;

    public SubmitIPORsp() {
    }

    public SubmitIPORsp(int error_no, String error_info, int over_flag) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.over_flag = over_flag;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(error_no, 0);
        if (null != error_info) {
            os.a(error_info, 1);
        }
        // over_flag keeps number 2 whether or not error_info was written before it.
        os.a(over_flag, 2);
        os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(b is) {
        // All three fields are requested with false, in writeTo's order.
        is.c();
        error_no = (int) is.a(error_no, 0, false);
        error_info = is.a(1, false);
        over_flag = (int) is.a(over_flag, 2, false);
        _jce_double_precision_ = is.b();
    }
}
