package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Response wrapping one StkComPlateInfo at tag 1 after iRet at tag 0. Unlike its sibling
 * responses, it has no sErrorMsg field.
 */
public final class StkComPlateInfoRsp extends JceStruct {
    static StkComPlateInfo cache_stStkComPlate = new StkComPlateInfo();
    public int iRet = 0;
    public StkComPlateInfo stStkComPlate = null;

    public StkComPlateInfoRsp() {
    }

    public StkComPlateInfoRsp(int iRet, StkComPlateInfo stStkComPlate) {
        this.iRet = iRet;
        this.stStkComPlate = stStkComPlate;
    }

    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        oos.a(this.iRet, 0);
        if (this.stStkComPlate != null) {
            oos.a(this.stStkComPlate, 1);
        }
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();
        this.iRet = ios.a(this.iRet, 0, false);
        // cache_stStkComPlate is created at declaration and shared by all instances.
        this.stStkComPlate = (StkComPlateInfo) ios.a(cache_stStkComPlate, 1, false);
        this._jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
