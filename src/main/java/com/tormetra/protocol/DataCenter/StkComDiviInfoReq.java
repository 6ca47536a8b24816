package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request carrying iRecoStep under tag 0 and stCommStkReq under tag 1.
 */
public final class StkComDiviInfoReq extends JceStruct {
    static CommStkReq cache_stCommStkReq = new CommStkReq();
    public int iRecoStep = 0;
    public CommStkReq stCommStkReq = null;

    public StkComDiviInfoReq() {
    }

    public StkComDiviInfoReq(int iRecoStep, CommStkReq stCommStkReq) {
        this.iRecoStep = iRecoStep;
        this.stCommStkReq = stCommStkReq;
    }

    /**
     * iRecoStep is a primitive, so it is always written. stCommStkReq starts null and is written
     * only once set.
     */
    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        oos.a(this.iRecoStep, 0);
        if (this.stCommStkReq != null) {
            oos.a(this.stCommStkReq, 1);
        }
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();
        this.iRecoStep = ios.a(this.iRecoStep, 0, false);
        // cache_stCommStkReq is one static instance, shared by every readFrom call of this class.
        this.stCommStkReq = (CommStkReq) ios.a(cache_stCommStkReq, 1, false);
        this._jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
