/*
 * Response with a result code, an end-date string, a float, an array of QuarOfYearProLevel and an
 * error message under tags 0 to 4. writeTo writes the int and the float always and each reference
 * only when non-null. readFrom reads every tag as optional, relying on the array template prepared
 * in the static block.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkFinBusProLevelInfoRsp extends JceStruct {
    /**
     * Set by the static block to a one-element array of a blank QuarOfYearProLevel, which ios.read
     * uses for the list at tag 4.
     */
    static QuarOfYearProLevel[] cache_vQuarOfYearProLevel;
    public int iRet = 0;
    public String sEndDate = "";
    public float fBeps = 0.0f;
    public QuarOfYearProLevel[] vQuarOfYearProLevel = null;
    public String sErrorMsg = "";

    public StkFinBusProLevelInfoRsp() {
    }

    public StkFinBusProLevelInfoRsp(int iRet, String sEndDate, float fBeps, QuarOfYearProLevel[] vQuarOfYearProLevel, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.fBeps = fBeps;
        this.vQuarOfYearProLevel = vQuarOfYearProLevel;
        this.sErrorMsg = sErrorMsg;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.iRet, 0);
        if (this.sEndDate != null) {
            oos.write(this.sEndDate, 1);
        }
        // fBeps is primitive, so it is written even at 0.0f.
        oos.write(this.fBeps, 2);
        if (this.vQuarOfYearProLevel != null) {
            oos.write(this.vQuarOfYearProLevel, 3);
        }
        if (this.sErrorMsg != null) {
            oos.write(this.sErrorMsg, 4);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        this.iRet = ios.read(this.iRet, 0, false);
        this.sEndDate = ios.readString(1, false);
        this.fBeps = ios.read(this.fBeps, 2, false);
        QuarOfYearProLevel[] levelList = (QuarOfYearProLevel[]) ios.read(cache_vQuarOfYearProLevel, 3, false);
        this.vQuarOfYearProLevel = levelList;
        this.sErrorMsg = ios.readString(4, false);
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Filled once at class load, before any readFrom, so the template is never null; the blank
        // element in slot 0 supplies the element type.
        QuarOfYearProLevel[] levelList = new QuarOfYearProLevel[1];
        cache_vQuarOfYearProLevel = levelList;
        QuarOfYearProLevel quarOfYearProLevel = new QuarOfYearProLevel();
        levelList[0] = quarOfYearProLevel;
    }
}
