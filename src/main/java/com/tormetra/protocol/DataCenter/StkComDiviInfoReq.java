/*
 * Request holding an int under tag 0 and a nested CommStkReq under tag 1, written by writeTo and
 * rebuilt by readFrom with the same tags.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkComDiviInfoReq extends JceStruct {
    /**
     * Static template passed to ios.read for tag 1 so the stream knows to build a CommStkReq; it
     * is created at class load and shared by every instance.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();
    public int iRecoStep = 0;
    public CommStkReq stCommStkReq = null;

    public StkComDiviInfoReq() {
    }

    public StkComDiviInfoReq(int iRecoStep, CommStkReq stCommStkReq) {
        this.iRecoStep = iRecoStep;
        this.stCommStkReq = stCommStkReq;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        // The int is written on every call, even when it is 0, while the nested request is written
        // only when non-null.
        oos.write(this.iRecoStep, 0);
        if (this.stCommStkReq != null) {
            oos.write(this.stCommStkReq, 1);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        this.iRecoStep = ios.read(this.iRecoStep, 0, false);
        this.stCommStkReq = (CommStkReq) ios.read(cache_stCommStkReq, 1, false);
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
