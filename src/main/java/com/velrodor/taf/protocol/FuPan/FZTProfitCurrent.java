package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Profit of yesterday's limit-up stocks at one time: changed board, first board, all. Fields 0 to 2.
 */
public final class FZTProfitCurrent extends JceStruct {
    public double dChgBProfit = 0.0;
    public double dOneBProfit = 0.0;
    public double dSHProfit = 0.0;

    public FZTProfitCurrent() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.dChgBProfit, 0);
        _os.a(this.dOneBProfit, 1);
        _os.a(this.dSHProfit, 2);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.dChgBProfit = _is.a(this.dChgBProfit, 0, false);
        this.dOneBProfit = _is.a(this.dOneBProfit, 1, false);
        this.dSHProfit = _is.a(this.dSHProfit, 2, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
