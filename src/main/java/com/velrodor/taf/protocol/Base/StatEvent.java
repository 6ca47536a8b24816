/*
 * Event structure that pairs an int type on JCE tag 0 with an optional StatValue array on tag 1.
 * writeTo always emits the type and emits the array only when it is non-null. readFrom requires
 * tag 0 and treats tag 1 as optional.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 事件及数据
 */
public final class StatEvent extends JceStruct {

    static int cache_eType;

    // 读取时使用的类型模板
    static StatValue[] cache_vtValues;
    
    /**
     * 类型
     */
    public int eType = 0;
    /**
     * 值
     */
    public StatValue[] vtValues = null;

    public StatEvent() {
    }

    public StatEvent(int eType, StatValue[] vtValues) {
        this.eType = eType;
        this.vtValues = vtValues;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        // No startPrecision/endPrecision pair is used here, unlike LoginReq.
        writer.write(eType, 0);
        if (null != vtValues) {
            writer.write(vtValues, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream reader) {
        this.eType = reader.read(this.eType, 0, true);
        this.vtValues = (StatValue[]) reader.read(cache_vtValues, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // The template array holds one default StatValue, which the tag 1 read models its elements
        // on.
        cache_vtValues = new StatValue[1];
        StatValue value = new StatValue();
        ((StatValue[]) cache_vtValues)[0] = value;
    }
}
