/*
 * Reply to the add-rate request: error_no at tag 0, error_info at 1, op_ramark at 2 and
 * sys_init_date at 3, written by writeTo and read back by readFrom in the same order, with null
 * strings omitted on write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class AddExtradeRateRsp extends JceStruct {
    public String error_info = "";
    public int error_no = 0;
    public String op_ramark = "";
    public int sys_init_date = 0;

    public AddExtradeRateRsp() {
    }

    public AddExtradeRateRsp(int error_no, String error_info, String op_ramark, int sys_init_date) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.op_ramark = op_ramark;
        this.sys_init_date = sys_init_date;
    }

    /**
     * Both ints are always written, even when zero; only the two strings can be left out.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.error_no, 0);
        if (this.error_info != null) {
            jceOutputStream.write(this.error_info, 1);
        }
        if (this.op_ramark != null) {
            jceOutputStream.write(this.op_ramark, 2);
        }
        jceOutputStream.write(this.sys_init_date, 3);
        jceOutputStream.endStruct();
    }

    /**
     * All four tags are read as optional; the endStruct result is kept so the next writeTo reuses
     * the same precision flag.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.error_no = jceInputStream.read(this.error_no, 0, false);
        this.error_info = jceInputStream.readString(1, false);
        this.op_ramark = jceInputStream.readString(2, false);
        this.sys_init_date = jceInputStream.read(this.sys_init_date, 3, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    public void display(StringBuilder sb, int i) {
    }
}
