package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Two counts with numbers 0 and 1 in both methods. Neither can be null, so both are always passed.
 */
public final class FConBoardCurrent extends JceStruct {
    public int iContinueBNum;

    public int iNoOneBNum;

    public FConBoardCurrent() {
        iContinueBNum = 0;
        iNoOneBNum = 0;
    }

    public FConBoardCurrent(int iContinueBNum, int iNoOneBNum) {
        this.iContinueBNum = iContinueBNum;
        this.iNoOneBNum = iNoOneBNum;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(iContinueBNum, 0);
        os.a(iNoOneBNum, 1);
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        iContinueBNum = is.a(iContinueBNum, 0, false);
        iNoOneBNum = is.a(iNoOneBNum, 1, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
