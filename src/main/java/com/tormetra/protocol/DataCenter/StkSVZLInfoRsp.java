package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkSVZLInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sEndDate = "";
    /**
     * vTermHoldStat is null by default, so a default instance writes only tags 0, 1 and 3.
     */
    public TermHoldStat[] vTermHoldStat = null;
    public String sErrorMsg = "";

    public StkSVZLInfoRsp() {
    }

    public StkSVZLInfoRsp(int iRet, String sEndDate, TermHoldStat[] vTermHoldStat, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.vTermHoldStat = vTermHoldStat;
        this.sErrorMsg = sErrorMsg;
    }

    public void writeTo(com.velrodor.taf.wup.jce.c _os) {
        _os.a(_jce_double_precision_);
        _os.a(iRet, 0);
        if (null != sEndDate) {
            _os.a(sEndDate, 1);
        }
        if (null != vTermHoldStat) {
            _os.a(vTermHoldStat, 2);
        }
        if (null != sErrorMsg) {
            _os.a(sErrorMsg, 3);
        }
        _os.b();
    }

    /**
     * This one-element static array is shared by all instances and used only when reading tag 2.
     */
    static TermHoldStat[] cache_vTermHoldStat = new TermHoldStat[]{new TermHoldStat()};

    public void readFrom(com.velrodor.taf.wup.jce.b _is) {
        _is.c();
        // Tags 0 to 3 here must match writeTo.
        iRet = _is.a(iRet, 0, false);
        sEndDate = _is.a(1, false);
        vTermHoldStat = (TermHoldStat[]) _is.a(cache_vTermHoldStat, 2, false);
        sErrorMsg = _is.a(3, false);
        _jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
