package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        // A null taskKey is left out, so nothing is written under number 0.
        if (null != taskKey) {
            os.a(taskKey, 0);
        }
        os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(b is) {
        is.c();
        // Requested with false, which matches the null check in writeTo.
        taskKey = is.a(0, false);
        _jce_double_precision_ = is.b();
    }
}
