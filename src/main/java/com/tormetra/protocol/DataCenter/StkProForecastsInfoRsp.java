/*
 * Holds a forecast reply made of a status code, an end date, an array of ProForecasts and an error
 * text. writeTo and readFrom map these fields to tags 0 to 3 in matching order, so the two methods
 * must change together.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkProForecastsInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sEndDate = "";
    public ProForecasts[] vProForecasts = null;
    public String sErrorMsg = "";

    public StkProForecastsInfoRsp() {
    }

    public StkProForecastsInfoRsp(int iRet, String sEndDate, ProForecasts[] vProForecasts, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.vProForecasts = vProForecasts;
        this.sErrorMsg = sErrorMsg;
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // Tag 0 is written unconditionally; each later field is written only when it is non-null.
        _os.write(iRet, 0);
        if (null != sEndDate) {
            _os.write(sEndDate, 1);
        }
        if (null != vProForecasts) {
            _os.write(vProForecasts, 2);
        }
        if (null != sErrorMsg) {
            _os.write(sErrorMsg, 3);
        }
        _os.endStruct();
    }

    /**
     * One-element array that serves only as a type template for tag 2. It is static and must stay
     * unmodified.
     */
    static ProForecasts[] cache_vProForecasts = new ProForecasts[]{new ProForecasts()};

    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        // The current iRet is the fallback if tag 0 is absent; on a new object that is 0.
        iRet = _is.read(iRet, 0, false);
        sEndDate = _is.readString(1, false);
        vProForecasts = (ProForecasts[]) _is.read(cache_vProForecasts, 2, false);
        sErrorMsg = _is.readString(3, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
