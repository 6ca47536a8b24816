package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkProForecastsInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sEndDate = "";
    /**
     * vProForecasts is null by default, so a default instance writes only tags 0, 1 and 3.
     */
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

    public void writeTo(com.velrodor.taf.wup.jce.c _os) {
        _os.a(_jce_double_precision_);
        _os.a(iRet, 0);
        if (null != sEndDate) {
            _os.a(sEndDate, 1);
        }
        if (null != vProForecasts) {
            _os.a(vProForecasts, 2);
        }
        if (null != sErrorMsg) {
            _os.a(sErrorMsg, 3);
        }
        _os.b();
    }

    /**
     * This one-element static array is shared by every instance and used only when reading tag 2.
     */
    static ProForecasts[] cache_vProForecasts = new ProForecasts[]{new ProForecasts()};

    public void readFrom(com.velrodor.taf.wup.jce.b _is) {
        _is.c();
        // Tags 0 to 3 here must match writeTo.
        iRet = _is.a(iRet, 0, false);
        sEndDate = _is.a(1, false);
        vProForecasts = (ProForecasts[]) _is.a(cache_vProForecasts, 2, false);
        sErrorMsg = _is.a(3, false);
        _jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
