package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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

    /**
     * Both counts are primitives and are always written, so 0 is sent as a value rather than
     * omitted. Numbers 0 and 1 must match readFrom.
     */
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(iZTNum, 0);
        os.a(iOpenZTNum, 1);
        os.b();
    }

    public void readFrom(b is) {
        is.c();
        iZTNum = is.a(iZTNum, 0, false);
        iOpenZTNum = is.a(iOpenZTNum, 1, false);
        _jce_double_precision_ = is.b();
    }

    public void display(StringBuilder sb, int level) {
    }
}
