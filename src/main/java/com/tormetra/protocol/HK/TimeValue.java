/*
 * Wraps one update-time string at tag 0. It is left out of the output when it is null and is read
 * as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (null != updatetime) {
            // With updatetime null the struct is written empty.
            os.write(updatetime, 0);
        }
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        updatetime = is.readString(0, false);
        _jce_double_precision_ = is.endStruct();
    }
}
