/*
 * Response structure holding one optional SBlockChange array on JCE tag 0. writeTo emits the array
 * only when it is non-null, inside a precision bracket. readFrom reads it as optional and keeps
 * the resulting precision for a later writeTo.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkChangesRsp extends JceStruct {
    // 读取时使用的类型模板
    static SBlockChange[] cache_vecData;

    public SBlockChange[] vecData = null;

    public FBlkChangesRsp() {
    }

    public FBlkChangesRsp(SBlockChange[] vecData) {
        this.vecData = vecData;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.startPrecision(_jce_double_precision_);
        if (null != vecData) {
            writer.write(vecData, 0);
        }
        writer.endPrecision();
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.startPrecision();
        vecData = (SBlockChange[]) reader.read(cache_vecData, 0, false);
        _jce_double_precision_ = reader.endPrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // The template is a one-element array holding a default SBlockChange, which gives the tag
        // 0 read its element type.
        cache_vecData = new SBlockChange[1];
        SBlockChange change = new SBlockChange();
        ((SBlockChange[]) cache_vecData)[0] = change;
    }
}
