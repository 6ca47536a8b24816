/*
 * Holds three int counters, iStrongNum, iZTNum and iOneNum, encoded under tags 0, 1 and 2 and read
 * back in the same order. No field is optional, so every write emits all three even when they are
 * zero.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(iStrongNum, 0);
        os.write(iZTNum, 1);
        os.write(iOneNum, 2);
        os.endStruct();
    }

    /**
     * Each read gets the field's current value as its first argument, and the endStruct result
     * goes to _jce_double_precision_ for the next writeTo.
     */
    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        iStrongNum = is.read(iStrongNum, 0, false);
        iZTNum = is.read(iZTNum, 1, false);
        iOneNum = is.read(iOneNum, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
