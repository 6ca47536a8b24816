/*
 * Response holding a result code, an end-date string, a double, a float, an array of
 * QuarOfYearInco, a rank string and an error message under tags 0 to 6. writeTo always writes the
 * three numbers and writes each reference only when non-null. readFrom restores every tag as
 * optional, using the array template built in the static block for tag 4.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkFinBusIncoInfoRsp extends JceStruct {
    /**
     * One-element array with a blank QuarOfYearInco, assigned in the static block and used by
     * ios.read as the list template for tag 4.
     */
    static QuarOfYearInco[] cache_vQuarOfYearInco;
    public int iRet = 0;
    public String sEndDate = "";
    /**
     * This is the only double here; it goes through the double overloads at tag 2, while fOrYoy at
     * tag 3 uses the float ones, so changing either field's type changes what is encoded at its
     * tag.
     */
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

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.iRet, 0);
        if (this.sEndDate != null) {
            oos.write(this.sEndDate, 1);
        }
        // Both numeric fields are written unconditionally, so a 0 value still appears in the
        // stream.
        oos.write(this.fIS10000, 2);
        oos.write(this.fOrYoy, 3);
        if (this.vQuarOfYearInco != null) {
            oos.write(this.vQuarOfYearInco, 4);
        }
        if (this.sInduRank != null) {
            oos.write(this.sInduRank, 5);
        }
        if (this.sErrorMsg != null) {
            oos.write(this.sErrorMsg, 6);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        this.iRet = ios.read(this.iRet, 0, false);
        this.sEndDate = ios.readString(1, false);
        this.fIS10000 = ios.read(this.fIS10000, 2, false);
        this.fOrYoy = ios.read(this.fOrYoy, 3, false);
        QuarOfYearInco[] incoList = (QuarOfYearInco[]) ios.read(cache_vQuarOfYearInco, 4, false);
        this.vQuarOfYearInco = incoList;
        this.sInduRank = ios.readString(5, false);
        this.sErrorMsg = ios.readString(6, false);
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Runs at class load, so the template is set before any readFrom; slot 0 holds a real
        // object to supply the element type.
        QuarOfYearInco[] incoList = new QuarOfYearInco[1];
        cache_vQuarOfYearInco = incoList;
        QuarOfYearInco quarOfYearInco = new QuarOfYearInco();
        incoList[0] = quarOfYearInco;
    }
}
