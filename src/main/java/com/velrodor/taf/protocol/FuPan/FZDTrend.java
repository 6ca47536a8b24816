package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * vecTime (number 0) and vecData (number 1) are stored side by side. Nothing here checks that
 * their lengths match.
 */
public final class FZDTrend extends JceStruct {

    static int[] cache_vecTime = new int[1];
    static FZDCurrent[] cache_vecData = new FZDCurrent[1];
    public int[] vecTime = null;
    public FZDCurrent[] vecData = null;

    static {
        // Each cache array gets one element, so the arrays passed to readFrom are never empty.
        // They are static and shared, so they must not be changed.
        cache_vecTime[0] = 0;
        cache_vecData[0] = new FZDCurrent();
    }

    public FZDTrend() {
    }

    public FZDTrend(int[] vecTime, FZDCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (vecTime != null) {
            _os.a(vecTime, 0);
        }
        if (vecData != null) {
            _os.a((Object[]) vecData, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        vecTime = (int[]) _is.a(cache_vecTime, 0, false);
        vecData = (FZDCurrent[]) _is.a((Object[]) cache_vecData, 1, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
