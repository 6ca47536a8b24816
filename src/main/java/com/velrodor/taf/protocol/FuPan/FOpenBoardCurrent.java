/*
 * Two counts for one point of the open-board rate, the limit-up count and the opened count,
 * encoded under JCE tags 0 and 1. No rate is computed here; only the two counts travel.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 开板率
 */
public final class FOpenBoardCurrent extends JceStruct {

    /**
     * 涨停数
     */
    public int iZTNum = 0;

    /**
     * 开板数
     */
    public int iOpenZTNum = 0;

    public FOpenBoardCurrent() {
    }

    public FOpenBoardCurrent(int iZTNum, int iOpenZTNum) {
        this.iZTNum = iZTNum;
        this.iOpenZTNum = iOpenZTNum;
    }

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        // Both ints are always written, so a zero count is sent explicitly rather than dropped.
        os.write(iZTNum, 0);
        os.write(iOpenZTNum, 1);
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        iZTNum = is.read(iZTNum, 0, false);
        iOpenZTNum = is.read(iOpenZTNum, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
