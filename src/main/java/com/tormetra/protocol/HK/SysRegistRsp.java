/*
 * Reply with an error number, error text, an int init_date, a status byte and a status-name string
 * at tags 0 to 4. The ints and the byte are always written, and the two strings only when they are
 * not null. readFrom reads all five tags as optional in the same order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SysRegistRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";

    /**
     * init_date is a plain int at tag 2, and this code does not split it into parts.
     */
    public int init_date = 0;

    //系统状态
    public byte sys_status = 0;

    /**
     * Tag 4, the last tag.
     */
    public String sys_status_name = "";

    public SysRegistRsp() {
    }

    public SysRegistRsp(int error_no, String error_info, int init_date, byte sys_status, String sys_status_name) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.init_date = init_date;
        this.sys_status = sys_status;
        this.sys_status_name = sys_status_name;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        // Tags are written in ascending order, as readFrom reads them.
        os.write(error_no, 0);
        if (null != error_info) {
            os.write(error_info, 1);
        }
        os.write(init_date, 2);
        // sys_status is a byte and, like the byte fields in the other classes here, goes through
        // write(byte, int). Its number 3 pairs with readFrom.
        os.write(sys_status, 3);
        if (null != sys_status_name) {
            os.write(sys_status_name, 4);
        }
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        error_no = (int) is.read(error_no, 0, false);
        error_info = is.readString(1, false);
        init_date = (int) is.read(init_date, 2, false);
        // The byte read is cast back to byte, matching the byte write at tag 3.
        sys_status = (byte) is.read(sys_status, 3, false);
        sys_status_name = is.readString(4, false);
        _jce_double_precision_ = is.endStruct();
    }
}
