/*
 * Encodes an operator login of two strings, operator_no at tag 0 and op_password at tag 1, and
 * reads them back in that order. The two fields are handled differently in both directions.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        // operator_no is written without a null check, unlike op_password below. readFrom reads it
        // with the flag true, while tag 1 uses false.
        jceOutputStream.write(this.operator_no, 0);
        if (this.op_password != null) {
            jceOutputStream.write(this.op_password, 1);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.operator_no = jceInputStream.readString(0, true);
        this.op_password = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
