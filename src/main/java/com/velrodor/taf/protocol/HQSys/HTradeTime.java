/*
 * Stores three ints and writes them at JCE tags 1, 2 and 3, in the same order the full constructor
 * takes them and readFrom reads them. Instances appear as array elements inside HTradePeriodTime,
 * which keeps a default one as its decoding template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTradeTime extends JceStruct {
    public int iBegTime;
    public int iEndTime;
    public int iTradeDate;

    public HTradeTime() {
        this.iTradeDate = 0;
        this.iBegTime = 0;
        this.iEndTime = 0;
    }

    public HTradeTime(int iTradeDate, int iBegTime, int iEndTime) {
        this.iTradeDate = iTradeDate;
        this.iBegTime = iBegTime;
        this.iEndTime = iEndTime;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.iTradeDate, 1);
        oos.write(this.iBegTime, 2);
        oos.write(this.iEndTime, 3);
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        // Each read is optional and keeps the current value for a missing tag, so a stream with
        // only tag 1 leaves iBegTime and iEndTime at 0 on a new instance.
        this.iTradeDate = ois.read(this.iTradeDate, 1, false);
        this.iBegTime = ois.read(this.iBegTime, 2, false);
        this.iEndTime = ois.read(this.iEndTime, 3, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
