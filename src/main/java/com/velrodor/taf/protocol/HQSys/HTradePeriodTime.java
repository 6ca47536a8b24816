/*
 * Holds an array of HTradeTime entries at JCE tag 1, omitted from the output when null. The static
 * one-element array, holding a default HTradeTime, is what readFrom hands the decoder so it knows
 * the element type of tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTradePeriodTime extends JceStruct {
    static HTradeTime[] cache_vPeriod;
    public HTradeTime[] vPeriod;

    static {
        cache_vPeriod = new HTradeTime[1];
        cache_vPeriod[0] = new HTradeTime();
    }

    public HTradePeriodTime() {
        this.vPeriod = null;
    }

    public HTradePeriodTime(HTradeTime[] vPeriod) {
        this.vPeriod = vPeriod;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        if (this.vPeriod != null) {
            oos.write(this.vPeriod, 1);
        }
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.vPeriod = (HTradeTime[]) ois.read(cache_vPeriod, 1, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
