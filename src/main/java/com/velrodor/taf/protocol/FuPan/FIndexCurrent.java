package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 大盘表现
 */
public final class FIndexCurrent extends JceStruct {

    /**
     * 上证涨跌比
     */
    public double dSHRatio = 0;

    /**
     * 上证50占比
     */
    public double dSH50Ratio = 0;

    /**
     * 创业涨跌比
     */
    public double dCYRatio = 0;

    public FIndexCurrent() {
    }

    public FIndexCurrent(double dSHRatio, double dSH50Ratio, double dCYRatio) {
        this.dSHRatio = dSHRatio;
        this.dSH50Ratio = dSH50Ratio;
        this.dCYRatio = dCYRatio;
    }

    /**
     * All three fields are primitives with no null check, so every value is always written, zero
     * included. Numbers 0 to 2 must stay in step with readFrom.
     */
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(dSHRatio, 0);
        os.a(dSH50Ratio, 1);
        os.a(dCYRatio, 2);
        os.b();
    }

    /**
     * Each field's current value is passed in with the same number writeTo uses.
     */
    public void readFrom(b is) {
        is.c();
        dSHRatio = is.a(dSHRatio, 0, false);
        dSH50Ratio = is.a(dSH50Ratio, 1, false);
        dCYRatio = is.a(dCYRatio, 2, false);
        _jce_double_precision_ = is.b();
    }

    public void display(StringBuilder sb, int level) {
    }
}
