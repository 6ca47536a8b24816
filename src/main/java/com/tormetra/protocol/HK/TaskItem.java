package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 提交任务的int,short键值对
 */
public final class TaskItem extends JceStruct {
    //任务ID
    public int id = 0;

    //任务类型
    public short type = 0;

    public TaskItem() {
    }

    public TaskItem(int id, short type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(id, 0);
        os.a(type, 1);
        os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(b is) {
        is.c();
        // id is requested with true and type with false. type is a short and is assigned without a
        // cast.
        id = (int) is.a(id, 0, true);
        type = is.a(type, 1, false);
        _jce_double_precision_ = is.b();
    }
}
