/*
 * Wraps one updatetime string as a JCE struct under tag 0.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MoneyTimeValue extends JceStruct {

    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    public String updatetime = "";

    public MoneyTimeValue() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.updatetime) {
            _os.write(this.updatetime, 0);
        }
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            // The read is optional, so a struct lacking tag 0 still decodes.
            this.updatetime = _is.readString(0, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public MoneyTimeValue(String updatetime) {
        this.updatetime = updatetime;
    }
}
