package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Three doubles numbered 0 to 2 in both methods. All three are always written.
 */
public final class FChgProfitCurrent extends JceStruct {
    public double dVolProfit;

    public double dChgProfit;

    public double dSHRatio;

    public FChgProfitCurrent() {
        dVolProfit = 0.0;
        dChgProfit = 0.0;
        dSHRatio = 0.0;
    }

    public FChgProfitCurrent(double dVolProfit, double dChgProfit, double dSHRatio) {
        this.dVolProfit = dVolProfit;
        this.dChgProfit = dChgProfit;
        this.dSHRatio = dSHRatio;
    }

    @Override
    public void writeTo(c os) {
        // The inherited precision field is passed first here and read back last in readFrom. Every
        // struct in this package keeps that order.
        os.a(_jce_double_precision_);
        os.a(dVolProfit, 0);
        os.a(dChgProfit, 1);
        os.a(dSHRatio, 2);
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        dVolProfit = is.a(dVolProfit, 0, false);
        dChgProfit = is.a(dChgProfit, 1, false);
        dSHRatio = is.a(dSHRatio, 2, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
