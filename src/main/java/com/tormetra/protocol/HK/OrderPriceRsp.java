package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Numbered 0 to 2 like OrderRsp. Number 2, however, carries a double here rather than a String, so
 * the two layouts are not interchangeable.
 */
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

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.error_no, 0);
        if (this.error_info != null) {
            _os.a(this.error_info, 1);
        }

        // enable_amount is a primitive and is always written, even when 0.
        _os.a(this.enable_amount, 2);
        _os.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b _is) {
        _is.c();
        this.error_no = _is.a(this.error_no, 0, false);
        this.error_info = _is.a(1, false);
        this.enable_amount = _is.a(this.enable_amount, 2, false);
        this._jce_double_precision_ = _is.b();
    }

}
