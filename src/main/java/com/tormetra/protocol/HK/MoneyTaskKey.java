/*
 * Wraps a single taskKey string as a JCE struct under tag 0.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MoneyTaskKey extends JceStruct {

    public String taskKey = "";

    public MoneyTaskKey() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // Setting taskKey to null produces an empty struct with no tag 0, which readFrom accepts
        // because the tag is optional.
        if (null != this.taskKey) {
            _os.write(this.taskKey, 0);
        }
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.taskKey = _is.readString(0, false);
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Stores the key as given, with no trimming or empty check.
     */
    public MoneyTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }
}
