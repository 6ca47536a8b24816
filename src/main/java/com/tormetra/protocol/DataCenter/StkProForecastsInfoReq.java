/*
 * Request struct that pairs an integer year step with a common stock request, serialized at tags 0
 * and 1.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkProForecastsInfoReq extends JceStruct {
    public int iYearStep = 0;
    public CommStkReq stCommStkReq = null;

    public StkProForecastsInfoReq() {
    }

    public StkProForecastsInfoReq(int iYearStep, CommStkReq stCommStkReq) {
        this.iYearStep = iYearStep;
        this.stCommStkReq = stCommStkReq;
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // The int is always written, even when it is 0, but a null stCommStkReq is omitted.
        _os.write(iYearStep, 0);
        if (null != stCommStkReq) {
            _os.write(stCommStkReq, 1);
        }
        _os.endStruct();
    }

    /**
     * Static template for reading tag 1, shared by all instances.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();

    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        iYearStep = _is.read(iYearStep, 0, false);
        stCommStkReq = (CommStkReq) _is.read(cache_stCommStkReq, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
