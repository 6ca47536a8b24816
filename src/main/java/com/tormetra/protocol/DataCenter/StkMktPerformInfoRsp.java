/*
 * Holds a reply made of a status code, two names, an end date, a series of per-day change records
 * and two comparison texts, and converts it to and from a tagged binary stream. writeTo and
 * readFrom give each field the same tag, 0 through 7. A tag change must be made in both methods or
 * in neither.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMktPerformInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sPlateName = "";
    public String sStkShortName = "";
    public String sEndDate = "";
    public TradeDayChg[] vTradeDayChg = null;
    public String sIndCompare = "";
    public String sPlaCompare = "";
    public String sErrorMsg = "";

    public StkMktPerformInfoRsp() {
    }

    public StkMktPerformInfoRsp(int iRet, String sPlateName, String sStkShortName, String sEndDate, TradeDayChg[] vTradeDayChg, String sIndCompare, String sPlaCompare, String sErrorMsg) {
        this.iRet = iRet;
        this.sPlateName = sPlateName;
        this.sStkShortName = sStkShortName;
        this.sEndDate = sEndDate;
        this.vTradeDayChg = vTradeDayChg;
        this.sIndCompare = sIndCompare;
        this.sPlaCompare = sPlaCompare;
        this.sErrorMsg = sErrorMsg;
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        // Passes on the precision value that readFrom last stored from endStruct, so a struct that
        // is read and then written again keeps it.
        _os.beginStruct(_jce_double_precision_);
        _os.write(iRet, 0);
        // A null field is skipped rather than written, so its tag is simply absent from the
        // output.
        if (null != sPlateName) {
            _os.write(sPlateName, 1);
        }
        if (null != sStkShortName) {
            _os.write(sStkShortName, 2);
        }
        if (null != sEndDate) {
            _os.write(sEndDate, 3);
        }
        if (null != vTradeDayChg) {
            _os.write(vTradeDayChg, 4);
        }
        if (null != sIndCompare) {
            _os.write(sIndCompare, 5);
        }
        if (null != sPlaCompare) {
            _os.write(sPlaCompare, 6);
        }
        if (null != sErrorMsg) {
            _os.write(sErrorMsg, 7);
        }
        _os.endStruct();
    }

    /**
     * One-element array used only as a type template when tag 4 is read. It is static and shared
     * by every instance, so it must not be modified.
     */
    static TradeDayChg[] cache_vTradeDayChg = new TradeDayChg[]{new TradeDayChg()};

    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        // Every read is optional (false), and the current field value is passed in as the default.
        iRet = _is.read(iRet, 0, false);
        sPlateName = _is.readString(1, false);
        sStkShortName = _is.readString(2, false);
        sEndDate = _is.readString(3, false);
        vTradeDayChg = (TradeDayChg[]) _is.read(cache_vTradeDayChg, 4, false);
        sIndCompare = _is.readString(5, false);
        sPlaCompare = _is.readString(6, false);
        sErrorMsg = _is.readString(7, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
