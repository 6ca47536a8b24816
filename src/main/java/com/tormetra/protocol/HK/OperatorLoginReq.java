package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Operator login request: operator_no under tag 0, op_password under tag 1.
 */
public final class OperatorLoginReq extends JceStruct {
    public String operator_no = "";
    public String op_password = "";

    public OperatorLoginReq() {
    }

    public OperatorLoginReq(String operator_no, String op_password) {
        this.operator_no = operator_no;
        this.op_password = op_password;
    }

    @Override
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        // operator_no is written without a null check. readFrom passes true for tag 0, where the
        // tag 1 read passes false.
        jceOutputStream.a(this.operator_no, 0);
        if (this.op_password != null) {
            jceOutputStream.a(this.op_password, 1);
        }
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        this.operator_no = jceInputStream.a(0, true);
        this.op_password = jceInputStream.a(1, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
