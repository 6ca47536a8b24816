/*
 * Two-field request with iTime at tag 1 and iPageSize at tag 2. Both are always written as ints
 * and both are optional when read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetL2DynamicReq extends JceStruct {

    public int iTime = 0;
    public int iPageSize = 0;

    public SGetL2DynamicReq() {
    }

    public SGetL2DynamicReq(int iTime, int iPageSize) {
        this.iTime = iTime;
        this.iPageSize = iPageSize;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginWrite(_jce_double_precision_);
        oos.write(this.iTime, 1);
        oos.write(this.iPageSize, 2);
        oos.endWrite();
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.beginRead();
        // Each read passes the current value as its fallback, so an absent tag leaves the field
        // unchanged, which is 0 on a new object.
        this.iTime = ios.read(this.iTime, 1, false);
        this.iPageSize = ios.read(this.iPageSize, 2, false);
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
