/*
 * Reply with an error number at tag 0, error text at tag 1 and an int flag at tag 2. Only the text
 * is null-checked on write, and all three tags are optional on read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(error_no, 0);
        if (null != error_info) {
            os.write(error_info, 1);
        }
        // over_flag is written after error_info whether or not the text was written, and it keeps
        // tag 2.
        os.write(over_flag, 2);
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // The current error_no, which is 0 on a fresh instance, is passed as the default.
        error_no = (int) is.read(error_no, 0, false);
        error_info = is.readString(1, false);
        over_flag = (int) is.read(over_flag, 2, false);
        _jce_double_precision_ = is.endStruct();
    }
}
