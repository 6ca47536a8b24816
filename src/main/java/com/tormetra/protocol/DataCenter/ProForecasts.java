package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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

    /**
     * Arguments follow the numbers 0 to 2. fBeps and fIS50000 share names with fields of
     * FinImportAna but have numbers 1 and 2 here.
     */
    public ProForecasts(String sYear, float fBeps, float fIS50000) {
        this.sYear = sYear;
        this.fBeps = fBeps;
        this.fIS50000 = fIS50000;
    }

    @Override
    public void writeTo(c oS) {
        oS.a(_jce_double_precision_);
        // A null sYear is skipped. Both floats are always passed.
        if (null != sYear) {
            oS.a(sYear, 0);
        }
        oS.a(fBeps, 1);
        oS.a(fIS50000, 2);

        oS.b();
    }

    /**
     * The numbers must match writeTo, not the numbers of the same-named fields in FinImportAna.
     */
    @Override
    public void readFrom(b iS) {
        iS.c();
        sYear = iS.a(0, false);
        fBeps = iS.a(fBeps, 1, false);
        fIS50000 = iS.a(fIS50000, 2, false);

        _jce_double_precision_ = iS.b();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
