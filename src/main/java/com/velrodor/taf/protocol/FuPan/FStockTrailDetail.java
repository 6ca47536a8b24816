package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Every field is a primitive, so writeTo has no null checks and passes all four numbers, 0 to 3,
 * in order.
 */
public final class FStockTrailDetail extends JceStruct {

    static int cache_eType = 0;
    public int iDate = 0;
    public int iTime = 0;
    public int eType = 0;
    public int iConNum = 0;

    public FStockTrailDetail() {
    }

    public FStockTrailDetail(int iDate, int iTime, int eType, int iConNum) {
        this.iDate = iDate;
        this.iTime = iTime;
        this.eType = eType;
        this.iConNum = iConNum;
    }

    @Override
    public void writeTo(c _os) {
        // The inherited _jce_double_precision_ goes to the stream before any field and is read
        // back only after the last one. Keep that order.
        _os.a(_jce_double_precision_);
        _os.a(iDate, 0);
        _os.a(iTime, 1);
        _os.a(eType, 2);
        _os.a(iConNum, 3);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        iDate = _is.a(iDate, 0, false);
        iTime = _is.a(iTime, 1, false);
        eType = _is.a(eType, 2, false);
        iConNum = _is.a(iConNum, 3, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
