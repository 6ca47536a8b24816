/*
 * Response with a result code under tag 0 and one nested StkComPlateInfo under tag 1, written by
 * writeTo and read back by readFrom with the same tags.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkComPlateInfoRsp extends JceStruct {
    /**
     * Static template passed to ios.read so tag 1 is decoded as a StkComPlateInfo; it is created
     * at class load and shared across instances.
     */
    static StkComPlateInfo cache_stStkComPlate = new StkComPlateInfo();
    public int iRet = 0;
    public StkComPlateInfo stStkComPlate = null;

    public StkComPlateInfoRsp() {
    }

    public StkComPlateInfoRsp(int iRet, StkComPlateInfo stStkComPlate) {
        this.iRet = iRet;
        this.stStkComPlate = stStkComPlate;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        // iRet is always written; the nested record is skipped when null.
        oos.write(this.iRet, 0);
        if (this.stStkComPlate != null) {
            oos.write(this.stStkComPlate, 1);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        this.iRet = ios.read(this.iRet, 0, false);
        this.stStkComPlate = (StkComPlateInfo) ios.read(cache_stStkComPlate, 1, false);
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
