package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Operator login reply: error_no under tag 0, error_info under tag 1.
 */
public final class OperatorLoginRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";

    public OperatorLoginRsp() {
    }

    public OperatorLoginRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    @Override
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        // error_no is always written. error_info is skipped when null.
        jceOutputStream.a(this.error_no, 0);
        if (this.error_info != null) {
            jceOutputStream.a(this.error_info, 1);
        }
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        this.error_no = jceInputStream.a(this.error_no, 0, false);
        this.error_info = jceInputStream.a(1, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
