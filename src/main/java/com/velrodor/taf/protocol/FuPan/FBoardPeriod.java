package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Three counts numbered 0 to 2. None can be null, so writeTo always passes all three.
 */
public final class FBoardPeriod extends JceStruct {
    public int iStrongNum;

    public int iZTNum;

    public int iOneNum;

    public FBoardPeriod() {
        iStrongNum = 0;
        iZTNum = 0;
        iOneNum = 0;
    }

    public FBoardPeriod(int iStrongNum, int iZTNum, int iOneNum) {
        this.iStrongNum = iStrongNum;
        this.iZTNum = iZTNum;
        this.iOneNum = iOneNum;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(iStrongNum, 0);
        os.a(iZTNum, 1);
        os.a(iOneNum, 2);
        os.b();
    }

    /**
     * Reads use the same numbers as writeTo, in the same order.
     */
    @Override
    public void readFrom(b is) {
        is.c();
        iStrongNum = is.a(iStrongNum, 0, false);
        iZTNum = is.a(iZTNum, 1, false);
        iOneNum = is.a(iOneNum, 2, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
