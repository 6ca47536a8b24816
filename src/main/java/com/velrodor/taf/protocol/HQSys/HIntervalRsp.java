package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Whether the market trades now and the seconds until the next check. Fields 0 and 1.
 */
public final class HIntervalRsp extends JceStruct {
    public boolean bTrading = false;
    public long lInterval = 0L;

    public HIntervalRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.bTrading, 0);
        _os.a(this.lInterval, 1);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.bTrading = _is.a(this.bTrading, 0, false);
        this.lInterval = _is.a(this.lInterval, 1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
