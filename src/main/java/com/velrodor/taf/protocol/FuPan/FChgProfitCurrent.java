/*
 * Holds three doubles, dVolProfit, dChgProfit and dSHRatio, written under tags 0 to 2 and read
 * back in that order. It is the element type of FChgProfitTrend's vecData.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream os) {
        // beginStruct receives _jce_double_precision_, the value that readFrom last stored from
        // endStruct, so an instance that is read and then re-encoded hands the same value back.
        // All three doubles are always written.
        os.beginStruct(_jce_double_precision_);
        os.write(dVolProfit, 0);
        os.write(dChgProfit, 1);
        os.write(dSHRatio, 2);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        dVolProfit = is.read(dVolProfit, 0, false);
        dChgProfit = is.read(dChgProfit, 1, false);
        dSHRatio = is.read(dSHRatio, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
