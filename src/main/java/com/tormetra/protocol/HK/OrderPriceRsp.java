/*
 * Holds a three-field response, an int status, a String message and a double at tags 0 to 2, and
 * converts it to and from the JCE tagged encoding. Only error_info can be left out of the stream,
 * when it is null, and readFrom treats all three tags as not required.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OrderPriceRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public double enable_amount = 0.0D;

    public OrderPriceRsp() {
    }

    public OrderPriceRsp(int error_no, String error_info, double enable_amount) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.enable_amount = enable_amount;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.error_no, 0);
        if (this.error_info != null) {
            _os.write(this.error_info, 1);
        }

        _os.write(this.enable_amount, 2);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this.enable_amount = _is.read(this.enable_amount, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

}
