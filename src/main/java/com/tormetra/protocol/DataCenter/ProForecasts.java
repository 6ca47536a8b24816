/*
 * Holds one performance forecast on JCE tags 0 to 2: the forecast year, expected EPS and expected
 * net profit.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 业绩预告
 */
public final class ProForecasts extends JceStruct {
    /**
     * 预告年度
     */
    public String sYear = "";
    /**
     * 预计每股收益
     */
    public float fBeps = 0F;
    /**
     * 预计净利润
     */
    public float fIS50000 = 0F;

    public ProForecasts() {
    }

    public ProForecasts(String sYear, float fBeps, float fIS50000) {
        this.sYear = sYear;
        this.fBeps = fBeps;
        this.fIS50000 = fIS50000;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        // A null year leaves tag 0 out, while the two floats are always written.
        if (null != sYear) {
            oS.write(sYear, 0);
        }
        oS.write(fBeps, 1);
        oS.write(fIS50000, 2);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        sYear = iS.readString(0, false);
        // Missing float tags keep the value passed in, so EPS and profit stay 0 on a fresh object
        // when the peer omits them.
        fBeps = iS.read(fBeps, 1, false);
        fIS50000 = iS.read(fIS50000, 2, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
