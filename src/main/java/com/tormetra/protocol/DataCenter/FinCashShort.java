/*
 * Holds per-share cash flow and the net operating, investing and financing cash flows as four
 * floats on JCE tags 0 to 3, written and read in matching order. The precision flag recovered by
 * endStruct in readFrom is reused by the next writeTo.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 现金流量表中关键信息
 */
public final class FinCashShort extends JceStruct {
    /**
     * 每股现金流量净额
     */
    public float fPsOcf = 0F;
    /**
     * 经营活动产生的现金流量净额
     */
    public float fCS10000 = 0F;
    /**
     * 投资活动产生的现金流量净额
     */
    public float fCS20000 = 0F;
    /**
     * 筹资活动产生的现金流量净额
     */
    public float fCS30000 = 0F;

    public FinCashShort() {
    }

    public FinCashShort(float fPsOcf, float fCS10000, float fCS20000, float fCS30000) {
        this.fPsOcf = fPsOcf;
        this.fCS10000 = fCS10000;
        this.fCS20000 = fCS20000;
        this.fCS30000 = fCS30000;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        oS.write(fPsOcf, 0);
        oS.write(fCS10000, 1);
        oS.write(fCS20000, 2);
        oS.write(fCS30000, 3);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        // All four tags are optional here; a tag missing from the stream falls back to the value
        // passed in, which is the field's current value.
        fPsOcf = iS.read(fPsOcf, 0, false);
        fCS10000 = iS.read(fCS10000, 1, false);
        fCS20000 = iS.read(fCS20000, 2, false);
        fCS30000 = iS.read(fCS30000, 3, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
