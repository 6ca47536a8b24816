/*
 * Request with an int under tag 0 and a nested CommStkReq under tag 1, serialized by writeTo and
 * restored by readFrom with matching tags.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkFinBusIncoInfoReq extends JceStruct {
    /**
     * Static template handed to ios.read so tag 1 is decoded as a CommStkReq; it is built at class
     * load and shared.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();
    public int iYearStep = 0;
    public CommStkReq stCommStkReq = null;

    public StkFinBusIncoInfoReq() {
    }

    public StkFinBusIncoInfoReq(int iYearStep, CommStkReq stCommStkReq) {
        this.iYearStep = iYearStep;
        this.stCommStkReq = stCommStkReq;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        // iYearStep is always written, even when 0; the nested request is written only when
        // non-null.
        oos.write(this.iYearStep, 0);
        if (this.stCommStkReq != null) {
            oos.write(this.stCommStkReq, 1);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        this.iYearStep = ios.read(this.iYearStep, 0, false);
        this.stCommStkReq = (CommStkReq) ios.read(cache_stCommStkReq, 1, false);
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
