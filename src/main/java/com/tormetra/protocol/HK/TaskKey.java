/*
 * Wraps a single key string at tag 0. The string is left out of the output when it is null, and it
 * is read as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 任务Key
 */
public final class TaskKey extends JceStruct {
    public String taskKey = "";

    public TaskKey() {
    }

    public TaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (null != taskKey) {
            // With taskKey null the struct is written empty.
            os.write(taskKey, 0);
        }
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        taskKey = is.readString(0, false);
        _jce_double_precision_ = is.endStruct();
    }
}
