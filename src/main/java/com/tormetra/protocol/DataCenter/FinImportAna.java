package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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
     * This field has no description. Because it sits here with number 4, fNpYoy is number 5.
     */
    public float fIS50000 = 0F;
    /**
     * 归属母公司的净利润同比增长率
     */
    public float fNpYoy = 0F;

    public FinImportAna() {
    }

    /**
     * Argument order follows the numbers 0 to 5, so fIS50000 comes before fNpYoy.
     */
    public FinImportAna(float fBeps, float fIS10000, float fOrYoy, float fIS20004, float fIS50000, float fNpYoy) {
        this.fBeps = fBeps;
        this.fIS10000 = fIS10000;
        this.fOrYoy = fOrYoy;
        this.fIS20004 = fIS20004;
        this.fIS50000 = fIS50000;
        this.fNpYoy = fNpYoy;
    }

    @Override
    public void writeTo(c oS) {
        oS.a(_jce_double_precision_);
        oS.a(fBeps, 0);
        oS.a(fIS10000, 1);
        oS.a(fOrYoy, 2);
        oS.a(fIS20004, 3);
        oS.a(fIS50000, 4);
        oS.a(fNpYoy, 5);

        oS.b();
    }

    /**
     * The numbers must stay equal to those in writeTo. Inserting a field before fNpYoy would shift
     * its number in both methods.
     */
    @Override
    public void readFrom(b iS) {
        iS.c();
        fBeps = iS.a(fBeps, 0, false);
        fIS10000 = iS.a(fIS10000, 1, false);
        fOrYoy = iS.a(fOrYoy, 2, false);
        fIS20004 = iS.a(fIS20004, 3, false);
        fIS50000 = iS.a(fIS50000, 4, false);
        fNpYoy = iS.a(fNpYoy, 5, false);

        _jce_double_precision_ = iS.b();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
