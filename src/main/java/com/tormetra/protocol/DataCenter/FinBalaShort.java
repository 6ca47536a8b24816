/*
 * Carries key balance-sheet figures as nine floats under JCE tags 0 to 8: per-share net assets,
 * weighted return on equity, total assets, total liabilities, parent-attributable equity and four
 * more totals. writeTo emits every field unconditionally because floats cannot be null. readFrom
 * reads the same tags back in the same order, with each one marked not required.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 资产负债表中关键信息
 */
public final class FinBalaShort extends JceStruct {
    /**
     * 每股净资产
     */
    public float fBps = 0F;
    /**
     * 加权净资产收益率
     */
    public float fRoew = 0F;
    /**
     * 资产合计
     */
    public float fBS12000 = 0F;
    /**
     * 负债合计
     */
    public float fBS11000 = 0F;
    /**
     * 归属于母公司股东权益合计
     */
    public float fBS10000 = 0F;
    /**
     * These four totals carry no description and travel on tags 5 to 8, after fBS10000 on tag 4.
     */
    public float fBS21000 = 0F;
    public float fBS22000 = 0F;
    public float fBS20000 = 0F;
    public float fBS30000 = 0F;

    public FinBalaShort() {
    }

    public FinBalaShort(float fBps, float fRoew, float fBS12000, float fBS11000, float fBS10000, float fBS21000,
            float fBS22000, float fBS20000, float fBS30000) {
        this.fBps = fBps;
        this.fRoew = fRoew;
        this.fBS12000 = fBS12000;
        this.fBS11000 = fBS11000;
        this.fBS10000 = fBS10000;
        this.fBS21000 = fBS21000;
        this.fBS22000 = fBS22000;
        this.fBS20000 = fBS20000;
        this.fBS30000 = fBS30000;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        oS.write(fBps, 0);
        oS.write(fRoew, 1);
        oS.write(fBS12000, 2);
        oS.write(fBS11000, 3);
        oS.write(fBS10000, 4);
        oS.write(fBS21000, 5);
        oS.write(fBS22000, 6);
        oS.write(fBS20000, 7);
        oS.write(fBS30000, 8);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        // Each read passes the field's current value as the fallback for a missing tag, so a
        // partial stream leaves the untouched fields at their prior values, which are 0 on a fresh
        // object.
        fBps = iS.read(fBps, 0, false);
        fRoew = iS.read(fRoew, 1, false);
        fBS12000 = iS.read(fBS12000, 2, false);
        fBS11000 = iS.read(fBS11000, 3, false);
        fBS10000 = iS.read(fBS10000, 4, false);
        fBS21000 = iS.read(fBS21000, 5, false);
        fBS22000 = iS.read(fBS22000, 6, false);
        fBS20000 = iS.read(fBS20000, 7, false);
        fBS30000 = iS.read(fBS30000, 8, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
