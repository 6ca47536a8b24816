/*
 * Encodes an operator login reply of an int error_no at tag 0 and a string error_info at tag 1,
 * and decodes the same two tags in order. error_no is always written, and error_info only when it
 * is non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        jceOutputStream.write(this.error_no, 0);
        if (this.error_info != null) {
            jceOutputStream.write(this.error_info, 1);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        // Passing the current error_no selects the int overload of read, and both reads pass
        // false.
        this.error_no = jceInputStream.read(this.error_no, 0, false);
        this.error_info = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
