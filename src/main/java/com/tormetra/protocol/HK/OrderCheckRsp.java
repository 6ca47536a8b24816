/*
 * Carries the pre-check reply as an error number (tag 0) and error text (tag 1), both optional on
 * read; the number is always written and the text only when non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OrderCheckRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";

    public OrderCheckRsp() {
    }

    public OrderCheckRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // The read passes the current error_no, so a missing tag leaves it at its prior value, 0
        // for a new object.
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.error_no, 0);
        String var_error_info = this.error_info;
        if(var_error_info != null) {
            _os.write(var_error_info, 1);
        }

        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}
}
