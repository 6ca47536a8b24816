package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Single string field numbered 0. A null taskKey means writeTo passes no field at all.
 */
public final class MoneyTaskKey extends JceStruct {

    public String taskKey = "";

    public MoneyTaskKey() {
    }

    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.taskKey) {
            _os.a(this.taskKey, 0);
        }
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b_2 _is) {
        _is.b();
            this.taskKey = _is.a(0, false);
        _jce_double_precision_ = _is.a();
    }

    /**
     * Stored as given, null included.
     */
    public MoneyTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }
}
