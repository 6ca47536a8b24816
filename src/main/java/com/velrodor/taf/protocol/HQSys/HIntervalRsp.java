/*
 * Holds a boolean trading flag and a long interval, always written under tags 0 and 1. readFrom
 * reads the same two tags and restores the precision flag from endStruct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Whether the market trades now and the seconds until the next check. Fields 0 and 1.
 */
public final class HIntervalRsp extends JceStruct {
    public boolean bTrading = false;
    public long lInterval = 0L;

    public HIntervalRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.bTrading, 0);
        _os.write(this.lInterval, 1);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.bTrading = _is.read(this.bTrading, 0, false);
        this.lInterval = _is.read(this.lInterval, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
