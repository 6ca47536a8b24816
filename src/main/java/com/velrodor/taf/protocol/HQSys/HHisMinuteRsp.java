/*
 * Holds one day's historical minute data: the int date, a double close and an HRTMinData array.
 * writeTo always writes the date and close and writes the array only when non-null. readFrom reads
 * them back under tags 0 to 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Minute data of one past date with its previous close. Fields 0 to 2.
 */
public final class HHisMinuteRsp extends JceStruct {
    /**
     * Static one-element array shared by all instances, used only to give read the HRTMinData
     * element type.
     */
    static HRTMinData[] cache_vMinuteData = new HRTMinData[]{new HRTMinData()};

    public int iDate = 0;
    public double dClose = 0.0;
    public HRTMinData[] vMinuteData = null;

    public HHisMinuteRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.dClose, 1);
        if (this.vMinuteData != null) {
            _os.write(this.vMinuteData, 2);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iDate = _is.read(this.iDate, 0, false);
        this.dClose = _is.read(this.dClose, 1, false);
        this.vMinuteData = (HRTMinData[]) _is.read(cache_vMinuteData, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
