/*
 * Request struct holding an integer step and a common stock request, written and read at tags 0
 * and 1.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkReleConcInfoReq extends JceStruct {
    public int iRecoStep = 0;
    public CommStkReq stCommStkReq = null;

    public StkReleConcInfoReq() {
    }

    public StkReleConcInfoReq(int iRecoStep, CommStkReq stCommStkReq) {
        this.iRecoStep = iRecoStep;
        this.stCommStkReq = stCommStkReq;
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // Written even when it is 0, because an int cannot be null.
        _os.write(iRecoStep, 0);
        if (null != stCommStkReq) {
            _os.write(stCommStkReq, 1);
        }
        _os.endStruct();
    }

    /**
     * Type template for tag 1. It is shared across instances and is not altered by reading.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();

    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        iRecoStep = _is.read(iRecoStep, 0, false);
        stCommStkReq = (CommStkReq) _is.read(cache_stCommStkReq, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
