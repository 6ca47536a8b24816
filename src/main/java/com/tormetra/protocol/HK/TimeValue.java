package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 统一时间戳信息
 */
public final class TimeValue extends JceStruct {
    public String updatetime = "";

    public TimeValue() {
    }

    public TimeValue(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        // updatetime is the only field. A null value is left out, so nothing goes out under number
        // 0.
        if (null != updatetime) {
            os.a(updatetime, 0);
        }
        os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(b is) {
        is.c();
        // Requested with false, which matches the field being optional in writeTo.
        updatetime = is.a(0, false);
        _jce_double_precision_ = is.b();
    }
}
