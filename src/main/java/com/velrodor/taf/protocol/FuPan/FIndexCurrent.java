/*
 * Carries three index ratios as doubles and encodes them with JCE under tags 0, 1 and 2. Every
 * field is written unconditionally, so a default-built instance still sends three zeros.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(dSHRatio, 0);
        os.write(dSH50Ratio, 1);
        os.write(dCYRatio, 2);
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // Each read passes the field's current value as the default and false as the required
        // flag. A missing tag therefore leaves the field unchanged, which is 0 on a fresh object.
        dSHRatio = is.read(dSHRatio, 0, false);
        dSH50Ratio = is.read(dSH50Ratio, 1, false);
        dCYRatio = is.read(dCYRatio, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
