/*
 * Request struct holding an integer date step and a common stock request, serialized at tags 0 and
 * 1.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkSVZLInfoReq extends JceStruct {
    public int iDateStep = 0;
    public CommStkReq stCommStkReq = null;

    public StkSVZLInfoReq() {
    }

    public StkSVZLInfoReq(int iDateStep, CommStkReq stCommStkReq) {
        this.iDateStep = iDateStep;
        this.stCommStkReq = stCommStkReq;
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // The int goes out on every call; only the nested request is guarded against null.
        _os.write(iDateStep, 0);
        if (null != stCommStkReq) {
            _os.write(stCommStkReq, 1);
        }
        _os.endStruct();
    }

    /**
     * Static type template for decoding tag 1; it is shared, so it must not be mutated.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();

    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        iDateStep = _is.read(iDateStep, 0, false);
        stCommStkReq = (CommStkReq) _is.read(cache_stCommStkReq, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
