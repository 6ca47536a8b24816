package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Seven fields under tags 0 to 6. fIS10000 is the only double and fOrYoy is a float; both are
 * primitives, so they are always written.
 */
public final class StkFinBusIncoInfoRsp extends JceStruct {
    static QuarOfYearInco[] cache_vQuarOfYearInco;
    public int iRet = 0;
    public String sEndDate = "";
    public double fIS10000 = 0.0d;
    public float fOrYoy = 0.0f;
    public QuarOfYearInco[] vQuarOfYearInco = null;
    public String sInduRank = "";
    public String sErrorMsg = "";

    public StkFinBusIncoInfoRsp() {
    }

    public StkFinBusIncoInfoRsp(int iRet, String sEndDate, double fIS10000, float fOrYoy, QuarOfYearInco[] vQuarOfYearInco, String sInduRank, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.fIS10000 = fIS10000;
        this.fOrYoy = fOrYoy;
        this.vQuarOfYearInco = vQuarOfYearInco;
        this.sInduRank = sInduRank;
        this.sErrorMsg = sErrorMsg;
    }

    /**
     * Null strings and a null vQuarOfYearInco are skipped. Tags 0, 2 and 3 are written every time.
     */
    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        oos.a(this.iRet, 0);
        if (this.sEndDate != null) {
            oos.a(this.sEndDate, 1);
        }
        oos.a(this.fIS10000, 2);
        oos.a(this.fOrYoy, 3);
        if (this.vQuarOfYearInco != null) {
            oos.a(this.vQuarOfYearInco, 4);
        }
        if (this.sInduRank != null) {
            oos.a(this.sInduRank, 5);
        }
        if (this.sErrorMsg != null) {
            oos.a(this.sErrorMsg, 6);
        }
        oos.b();
    }

    /**
     * readFrom must follow the ascending tag order of writeTo, with the double at tag 2 before the
     * float at tag 3.
     */
    public void readFrom(b ios) {
        ios.c();
        this.iRet = ios.a(this.iRet, 0, false);
        this.sEndDate = ios.a(1, false);
        this.fIS10000 = ios.a(this.fIS10000, 2, false);
        this.fOrYoy = ios.a(this.fOrYoy, 3, false);
        QuarOfYearInco[] incoList = (QuarOfYearInco[]) ios.a(cache_vQuarOfYearInco, 4, false);
        this.vQuarOfYearInco = incoList;
        this.sInduRank = ios.a(5, false);
        this.sErrorMsg = ios.a(6, false);
        this._jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Runs once at class load. Builds a one-element QuarOfYearInco cache array shared by all
        // readFrom calls.
        QuarOfYearInco[] incoList = new QuarOfYearInco[1];
        cache_vQuarOfYearInco = incoList;
        QuarOfYearInco quarOfYearInco = new QuarOfYearInco();
        incoList[0] = quarOfYearInco;
    }
}
