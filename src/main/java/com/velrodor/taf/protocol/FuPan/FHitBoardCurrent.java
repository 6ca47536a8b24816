package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * A single double at number 0. Both methods must keep that number.
 */
public final class FHitBoardCurrent extends JceStruct {
    public double dHit;

    public FHitBoardCurrent() {
        dHit = 0.0;
    }

    public FHitBoardCurrent(double dHit) {
        this.dHit = dHit;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(dHit, 0);
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        dHit = is.a(dHit, 0, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
