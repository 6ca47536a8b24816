package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Response with iRet at tag 0, the StkComDiviInfo entries at tag 1 and sErrorMsg at tag 2.
 */
public final class StkComDiviInfoRsp extends JceStruct {
    static StkComDiviInfo[] cache_vStkComDiviInfo;
    public int iRet = 0;
    public StkComDiviInfo[] vStkComDiviInfo = null;
    public String sErrorMsg = "";

    public StkComDiviInfoRsp() {
    }

    public StkComDiviInfoRsp(int iRet, StkComDiviInfo[] vStkComDiviInfo, String sErrorMsg) {
        this.iRet = iRet;
        this.vStkComDiviInfo = vStkComDiviInfo;
        this.sErrorMsg = sErrorMsg;
    }

    /**
     * vStkComDiviInfo defaults to null, so an unset list is left out entirely.
     */
    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        oos.a(this.iRet, 0);
        if (this.vStkComDiviInfo != null) {
            oos.a(this.vStkComDiviInfo, 1);
        }
        if (this.sErrorMsg != null) {
            oos.a(this.sErrorMsg, 2);
        }
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();
        this.iRet = ios.a(this.iRet, 0, false);
        StkComDiviInfo[] infos = (StkComDiviInfo[]) ios.a(cache_vStkComDiviInfo, 1, false);
        this.vStkComDiviInfo = infos;
        this.sErrorMsg = ios.a(2, false);
        this._jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Runs once at class load, before any readFrom. The cache is a one-element array holding a
        // fresh StkComDiviInfo, shared by all instances.
        StkComDiviInfo[] infos = new StkComDiviInfo[1];
        cache_vStkComDiviInfo = infos;
        StkComDiviInfo stkComDiviInfo = new StkComDiviInfo();
        infos[0] = stkComDiviInfo;
    }
}
