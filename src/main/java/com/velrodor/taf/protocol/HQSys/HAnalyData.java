/*
 * Holds one K-line bar (time, four prices, amount, volume and settlement price) and moves it to
 * and from a JCE stream. writeTo emits each value under a fixed tag from 0 to 7 between
 * beginStruct and endStruct. readFrom reads the same tags back in the same order and keeps the
 * precision flag that endStruct returns, so a tag changed on one side must be changed on the
 * other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IC.DateTime;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * One K-line bar. Fields 0 to 7.
 */
public final class HAnalyData extends JceStruct {
    /**
     * Static, so one instance is shared by every HAnalyData; readFrom passes it to read only as
     * the DateTime prototype for tag 0.
     */
    static DateTime cache_sttDateTime = new DateTime();

    public DateTime sttDateTime = null;
    public double fOpen = 0.0;
    public double fHigh = 0.0;
    public double fLow = 0.0;
    public double fClose = 0.0;
    public double fAmount = 0.0;
    public long lVolume = 0L;
    public double dSettlementPrice = 0.0;

    public HAnalyData() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null time is left out of the stream instead of being written under tag 0; the seven
        // numbers are always written.
        if (this.sttDateTime != null) {
            _os.write(this.sttDateTime, 0);
        }
        _os.write(this.fOpen, 1);
        _os.write(this.fHigh, 2);
        _os.write(this.fLow, 3);
        _os.write(this.fClose, 4);
        _os.write(this.fAmount, 5);
        _os.write(this.lVolume, 6);
        _os.write(this.dSettlementPrice, 7);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.sttDateTime = (DateTime) _is.read(cache_sttDateTime, 0, false);
        this.fOpen = _is.read(this.fOpen, 1, false);
        this.fHigh = _is.read(this.fHigh, 2, false);
        this.fLow = _is.read(this.fLow, 3, false);
        this.fClose = _is.read(this.fClose, 4, false);
        this.fAmount = _is.read(this.fAmount, 5, false);
        this.lVolume = _is.read(this.lVolume, 6, false);
        this.dSettlementPrice = _is.read(this.dSettlementPrice, 7, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
