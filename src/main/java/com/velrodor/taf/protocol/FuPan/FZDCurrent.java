package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Two counts and a double under numbers 0 to 2. dRatio is stored as given and is not worked out
 * from iUpNum and iDownNum here.
 */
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
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(iUpNum, 0);
        _os.a(iDownNum, 1);
        _os.a(dRatio, 2);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        iUpNum = _is.a(iUpNum, 0, false);
        iDownNum = _is.a(iDownNum, 1, false);
        dRatio = _is.a(dRatio, 2, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
