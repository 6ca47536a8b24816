/*
 * Wraps a single short array, written at JCE tag 1 when non-null and read back from the same tag.
 * The static one-element array serves to tell the decoder that tag 1 holds shorts, and
 * HTradePeriodRsp uses a default instance of this class as its map value template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTradePeriod extends JceStruct {
    static short[] cache_vTradePeriod;
    public short[] vTradePeriod;

    static {
        cache_vTradePeriod = new short[1];
        cache_vTradePeriod[0] = (short) 0;
    }

    public HTradePeriod() {
        this.vTradePeriod = null;
    }

    public HTradePeriod(short[] vTradePeriod) {
        this.vTradePeriod = vTradePeriod;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        if (this.vTradePeriod != null) {
            oos.write(this.vTradePeriod, 1);
        }
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.vTradePeriod = (short[]) ois.read(cache_vTradePeriod, 1, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
