/*
 * Holds one minute's eight numeric values as a JCE structure. writeTo emits each value under its
 * tag; none can be null, so all eight are always written. readFrom reads them back under the same
 * tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * One minute of intraday data. Fields 0 to 7.
 */
public final class HRTMinData extends JceStruct {
    public short shtMinute = 0;
    public double fNow = 0.0;
    public double fAverage = 0.0;
    public long uiNowVol = 0L;
    public long uiBuyv = 0L;
    public long uiSellv = 0L;
    public double dAmount = 0.0;
    public long uiVolInStock = 0L;

    public HRTMinData() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.shtMinute, 0);
        _os.write(this.fNow, 1);
        _os.write(this.fAverage, 2);
        _os.write(this.uiNowVol, 3);
        _os.write(this.uiBuyv, 4);
        _os.write(this.uiSellv, 5);
        _os.write(this.dAmount, 6);
        _os.write(this.uiVolInStock, 7);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Each read gets the field's current value and its tag. The tags must match the ones in
        // writeTo, or a round trip moves values between fields.
        this.shtMinute = _is.read(this.shtMinute, 0, false);
        this.fNow = _is.read(this.fNow, 1, false);
        this.fAverage = _is.read(this.fAverage, 2, false);
        this.uiNowVol = _is.read(this.uiNowVol, 3, false);
        this.uiBuyv = _is.read(this.uiBuyv, 4, false);
        this.uiSellv = _is.read(this.uiSellv, 5, false);
        this.dAmount = _is.read(this.dAmount, 6, false);
        this.uiVolInStock = _is.read(this.uiVolInStock, 7, false);
        // Keeps the value endStruct returns, so re-encoding this object passes it back to
        // beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
