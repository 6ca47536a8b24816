/*
 * Pairs an int id at tag 0 with a short type at tag 1, and both are always written. readFrom reads
 * id as required and type as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        // The short field selects the short overload of write at tag 1.
        os.write(id, 0);
        os.write(type, 1);
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        id = (int) is.read(id, 0, true);
        // No cast here, because the short default selects the short read.
        type = is.read(type, 1, false);
        _jce_double_precision_ = is.endStruct();
    }
}
