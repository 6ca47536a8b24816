/*
 * Carries a password-initialization reply, an int code under tag 0 and a message under tag 1, to
 * and from a Jce stream. The code is always written, and the message is left out of the output
 * when null. The value endStruct returns on read is reused by beginStruct on the next write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class InitPwdRsp extends JceStruct {

    public int error_no = 0;
    public String error_info = "";

    public InitPwdRsp() {
    }

    public InitPwdRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        oos.write(error_no, 0);
        if (null != error_info) {
            oos.write(error_info, 1);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.error_no = ios.read(this.error_no, 0, false);
        this.error_info = ios.readString(1, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
