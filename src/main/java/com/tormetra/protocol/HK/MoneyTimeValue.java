package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Single string field numbered 0. updatetime defaults to "" and is skipped only when set to null.
 */
public final class MoneyTimeValue extends JceStruct {

    public String updatetime = "";

    public MoneyTimeValue() {
    }

    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.updatetime) {
            _os.a(this.updatetime, 0);
        }
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b_2 _is) {
        _is.b();
            this.updatetime = _is.a(0, false);
        _jce_double_precision_ = _is.a();
    }

    /**
     * Stored as given, null included.
     */
    public MoneyTimeValue(String updatetime) {
        this.updatetime = updatetime;
    }
}
