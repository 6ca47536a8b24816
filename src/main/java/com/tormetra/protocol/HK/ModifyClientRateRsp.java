/*
 * Holds the reply to a client interest update (an error code, error text, a remark string and a
 * system date int) and serializes it over a Jce stream at tags 0 to 3. The two ints are always
 * written and the two strings only when non-null. readFrom reads the same tags back and saves
 * endStruct's result for the next writeTo.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        oos.write(error_no, 0);
        if (null != error_info) {
            oos.write(error_info, 1);
        }
        if (null != op_ramark) {
            oos.write(op_ramark, 2);
        }
        // sys_init_date sits at tag 3 after the two strings, so a decoder has to read tags 1 and 2
        // as strings before reaching this int.
        oos.write(sys_init_date, 3);
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.error_no = ios.read(this.error_no, 0, false);
        this.error_info = ios.readString(1, false);
        this.op_ramark = ios.readString(2, false);
        this.sys_init_date = ios.read(this.sys_init_date, 3, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
