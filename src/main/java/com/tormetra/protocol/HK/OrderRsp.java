/*
 * Holds a three-field response with an int status at tag 0 and two Strings at tags 1 and 2, and
 * converts it to and from the JCE tagged encoding. writeTo skips null Strings, and readFrom treats
 * every tag as not required, so it accepts a stream with any of the three tags absent.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OrderRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public String entrust_no = "";

    public OrderRsp() {
    }

    public OrderRsp(int error_no, String error_info, String entrust_no) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.entrust_no = entrust_no;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.error_no, 0);
        if (this.error_info != null) {
            _os.write(this.error_info, 1);
        }

        if (this.entrust_no != null) {
            _os.write(this.entrust_no, 2);
        }

        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this.entrust_no = _is.readString(2, false);
        this._jce_double_precision_ = _is.endStruct();
    }
}
