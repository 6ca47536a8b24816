package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request carrying iYearStep under tag 0 and stCommStkReq under tag 1.
 */
public final class StkFinBusProLevelInfoReq extends JceStruct {
    static CommStkReq cache_stCommStkReq = new CommStkReq();
    public int iYearStep = 0;
    public CommStkReq stCommStkReq = null;

    public StkFinBusProLevelInfoReq() {
    }

    public StkFinBusProLevelInfoReq(int iYearStep, CommStkReq stCommStkReq) {
        this.iYearStep = iYearStep;
        this.stCommStkReq = stCommStkReq;
    }

    /**
     * iYearStep is a primitive, so it is always written. stCommStkReq starts null and is written
     * only once set.
     */
    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        oos.a(this.iYearStep, 0);
        if (this.stCommStkReq != null) {
            oos.a(this.stCommStkReq, 1);
        }
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();
        this.iYearStep = ios.a(this.iYearStep, 0, false);
        // cache_stCommStkReq is one static instance, shared by every readFrom call of this class.
        this.stCommStkReq = (CommStkReq) ios.a(cache_stCommStkReq, 1, false);
        this._jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
