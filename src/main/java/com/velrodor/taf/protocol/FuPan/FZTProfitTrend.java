package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Limit-up profit trend: times and the values at each. Fields 0 and 1.
 */
public final class FZTProfitTrend extends JceStruct {
    static int[] cache_vecTime = new int[]{0};
    static FZTProfitCurrent[] cache_vecData = new FZTProfitCurrent[]{new FZTProfitCurrent()};

    public int[] vecTime = null;
    public FZTProfitCurrent[] vecData = null;

    public FZTProfitTrend() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.vecTime != null) {
            _os.a(this.vecTime, 0);
        }
        if (this.vecData != null) {
            _os.a(this.vecData, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vecTime = _is.a(cache_vecTime, 0, false);
        this.vecData = (FZTProfitCurrent[]) _is.a(cache_vecData, 1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
