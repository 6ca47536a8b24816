package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Two int fields under numbers 0 and 1. writeTo passes both on every call.
 */
public final class FTrendDataType extends JceStruct {

    static int cache_eTrend = 0;
    static int cache_eDate = 0;
    public int eTrend = 0;
    public int eDate = 0;

    public FTrendDataType() {
    }

    public FTrendDataType(int eTrend, int eDate) {
        this.eTrend = eTrend;
        this.eDate = eDate;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(eTrend, 0);
        _os.a(eDate, 1);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        // Each read passes the field's current value with its number. Keep 0 and 1 in step with
        // writeTo.
        eTrend = _is.a(eTrend, 0, false);
        eDate = _is.a(eDate, 1, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
