/*
 * One entry of a sell order queue: a volume and a status code. Both are always written, at tags 0
 * and 1, and read back as optional with the current values as fallbacks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 支持委卖队列
 */
public final class HOrderItem extends JceStruct {
    static int defaultStatus = 0;
    public long lVolume = 0;   //委小量
    /**
     * Held as a plain int; nothing here checks that the status code is in a valid range.
     */
    public int eStatus = 0;         //记录状态

    public HOrderItem() {
    }

    public HOrderItem(long lVolume, int eStatus) {
        this.lVolume = lVolume;
        this.eStatus = eStatus;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        os.write(lVolume, 0);
        os.write(eStatus, 1);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        lVolume = is.read(lVolume, 0, false);
        eStatus = is.read(eStatus, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
