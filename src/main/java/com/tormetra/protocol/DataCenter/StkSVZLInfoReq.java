package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkSVZLInfoReq extends JceStruct {
    public int iDateStep = 0;
    /**
     * stCommStkReq is null by default, so tag 1 is left out until it is set.
     */
    public CommStkReq stCommStkReq = null;

    public StkSVZLInfoReq() {
    }

    public StkSVZLInfoReq(int iDateStep, CommStkReq stCommStkReq) {
        this.iDateStep = iDateStep;
        this.stCommStkReq = stCommStkReq;
    }

    public void writeTo(com.velrodor.taf.wup.jce.c _os) {
        _os.a(_jce_double_precision_);
        _os.a(iDateStep, 0);
        if (null != stCommStkReq) {
            _os.a(stCommStkReq, 1);
        }
        _os.b();
    }

    /**
     * This is static and shared by every instance, and only the read of tag 1 uses it.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();

    public void readFrom(com.velrodor.taf.wup.jce.b _is) {
        _is.c();
        iDateStep = _is.a(iDateStep, 0, false);
        stCommStkReq = (CommStkReq) _is.a(cache_stCommStkReq, 1, false);
        _jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
