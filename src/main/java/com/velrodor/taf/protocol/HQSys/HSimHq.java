/*
 * Holds one simple quote as ten numeric values in a JCE structure. writeTo always writes all ten,
 * since none can be null, and readFrom reads them back under the same tags. The precision value
 * from endStruct is kept so that re-encoding passes it back to beginStruct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Simple quote block of HStockHq: prices, change, amplitude, volume and amount. Fields 0 to 9.
 */
public final class HSimHq extends JceStruct {
    public double fNowPrice = 0.0;
    public double fChgValue = 0.0;
    public double fChgRatio = 0.0;
    public double fZhenfu = 0.0;
    public double fOpen = 0.0;
    public double fHigh = 0.0;
    public double fLow = 0.0;
    public double fClose = 0.0;
    /**
     * lVolume is the only integral field: tag 8 carries a long, while every other tag here carries
     * a double.
     */
    public long lVolume = 0L;
    public double fAmount = 0.0;

    public HSimHq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.fNowPrice, 0);
        _os.write(this.fChgValue, 1);
        _os.write(this.fChgRatio, 2);
        _os.write(this.fZhenfu, 3);
        _os.write(this.fOpen, 4);
        _os.write(this.fHigh, 5);
        _os.write(this.fLow, 6);
        _os.write(this.fClose, 7);
        _os.write(this.lVolume, 8);
        _os.write(this.fAmount, 9);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // The read order follows the tags 0 to 9 as written. Each read receives the field's
        // current value alongside its tag.
        this.fNowPrice = _is.read(this.fNowPrice, 0, false);
        this.fChgValue = _is.read(this.fChgValue, 1, false);
        this.fChgRatio = _is.read(this.fChgRatio, 2, false);
        this.fZhenfu = _is.read(this.fZhenfu, 3, false);
        this.fOpen = _is.read(this.fOpen, 4, false);
        this.fHigh = _is.read(this.fHigh, 5, false);
        this.fLow = _is.read(this.fLow, 6, false);
        this.fClose = _is.read(this.fClose, 7, false);
        this.lVolume = _is.read(this.lVolume, 8, false);
        this.fAmount = _is.read(this.fAmount, 9, false);
        // Stores endStruct's result for the next writeTo.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
