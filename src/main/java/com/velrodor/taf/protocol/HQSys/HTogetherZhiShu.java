/*
 * Holds four numeric values (a long, a double and two ints) and serialises them at JCE tags 1 to 4
 * in the order of the full constructor's parameters. Both writeTo and readFrom walk the tags in
 * ascending order. Every tag is optional on read, and there are no reference fields, so nothing is
 * skipped on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.uiVolInStock, 1);
        oos.write(this.fYClose, 2);
        oos.write(this.usUp, 3);
        oos.write(this.usDown, 4);
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        // A missing tag leaves the field at the value it held before readFrom, which is zero for a
        // freshly built instance.
        this.uiVolInStock = ois.read(this.uiVolInStock, 1, false);
        this.fYClose = ois.read(this.fYClose, 2, false);
        this.usUp = ois.read(this.usUp, 3, false);
        this.usDown = ois.read(this.usDown, 4, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
