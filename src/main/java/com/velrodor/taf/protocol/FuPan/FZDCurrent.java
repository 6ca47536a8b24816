/*
 * Holds two integer counts and a double under JCE tags 0, 1 and 2. All three are written every
 * time, and readFrom keeps each field's current value when its tag is absent.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FZDCurrent extends JceStruct {

    public int iUpNum = 0;
    public int iDownNum = 0;
    public double dRatio = 0.0;

    public FZDCurrent() {
    }

    public FZDCurrent(int iUpNum, int iDownNum, double dRatio) {
        this.iUpNum = iUpNum;
        this.iDownNum = iDownNum;
        this.dRatio = dRatio;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(iUpNum, 0);
        _os.write(iDownNum, 1);
        // dRatio is written as given; nothing in this class computes it from iUpNum and iDownNum.
        _os.write(dRatio, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        iUpNum = _is.read(iUpNum, 0, false);
        iDownNum = _is.read(iDownNum, 1, false);
        dRatio = _is.read(dRatio, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
