package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * The four primitive fields are numbered 1 to 4 in constructor order. None of the four writes is
 * guarded, so all of them run every time.
 */
public final class HTogetherZhiShu extends JceStruct {
    public double fYClose;
    public int usDown;
    public int usUp;
    public long uiVolInStock;

    public HTogetherZhiShu() {
        this.uiVolInStock = 0;
        this.fYClose = 0.0d;
        this.usUp = 0;
        this.usDown = 0;
    }

    public HTogetherZhiShu(long uiVolInStock, double fYClose, int usUp, int usDown) {
        this.uiVolInStock = uiVolInStock;
        this.fYClose = fYClose;
        this.usUp = usUp;
        this.usDown = usDown;
    }

    @Override
    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        oos.a(this.uiVolInStock, 1);
        oos.a(this.fYClose, 2);
        oos.a(this.usUp, 3);
        oos.a(this.usDown, 4);
        oos.b();
    }

    @Override
    public void readFrom(b ois) {
        ois.c();
        // Each read passes in the current value, so a fresh object supplies the zeros from its
        // no-argument constructor.
        this.uiVolInStock = ois.a(this.uiVolInStock, 1, false);
        this.fYClose = ois.a(this.fYClose, 2, false);
        this.usUp = ois.a(this.usUp, 3, false);
        this.usDown = ois.a(this.usDown, 4, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
