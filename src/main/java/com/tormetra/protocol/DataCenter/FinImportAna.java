/*
 * Carries key income-statement figures as six floats on JCE tags 0 to 5: basic EPS, operating
 * revenue with its year-on-year growth, parent-attributable net profit with its growth, plus
 * fIS50000. writeTo and readFrom use identical tag numbers, so renumbering one side alone would
 * put values into the wrong fields for any peer.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 利润表中重要数据分类分析
 */
public final class FinImportAna extends JceStruct {
    /**
     * 基本每股收益
     */
    public float fBeps = 0F;
    /**
     * 营业收入
     */
    public float fIS10000 = 0F;
    /**
     * 营业收入同比增长率
     */
    public float fOrYoy = 0F;
    /**
     * 归属母公司的净利润
     */
    public float fIS20004 = 0F;
    /**
     * fIS50000 has no description and sits on tag 4, between the net profit on tag 3 and its
     * growth rate on tag 5.
     */
    public float fIS50000 = 0F;
    /**
     * 归属母公司的净利润同比增长率
     */
    public float fNpYoy = 0F;

    public FinImportAna() {
    }

    public FinImportAna(float fBeps, float fIS10000, float fOrYoy, float fIS20004, float fIS50000, float fNpYoy) {
        this.fBeps = fBeps;
        this.fIS10000 = fIS10000;
        this.fOrYoy = fOrYoy;
        this.fIS20004 = fIS20004;
        this.fIS50000 = fIS50000;
        this.fNpYoy = fNpYoy;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        oS.write(fBeps, 0);
        oS.write(fIS10000, 1);
        oS.write(fOrYoy, 2);
        oS.write(fIS20004, 3);
        oS.write(fIS50000, 4);
        oS.write(fNpYoy, 5);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        fBeps = iS.read(fBeps, 0, false);
        fIS10000 = iS.read(fIS10000, 1, false);
        fOrYoy = iS.read(fOrYoy, 2, false);
        fIS20004 = iS.read(fIS20004, 3, false);
        fIS50000 = iS.read(fIS50000, 4, false);
        fNpYoy = iS.read(fNpYoy, 5, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
