/*
 * Holds two int counters, iContinueBNum and iNoOneBNum, at tags 0 and 1, always written and read
 * back in that order. It is the element type of FConBoardTrend's vecData.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(iContinueBNum, 0);
        os.write(iNoOneBNum, 1);
        os.endStruct();
    }

    /**
     * endStruct's result is kept in _jce_double_precision_ so that the next writeTo passes it to
     * beginStruct.
     */
    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        iContinueBNum = is.read(iContinueBNum, 0, false);
        iNoOneBNum = is.read(iNoOneBNum, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
