package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IC.DateTime;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * One K-line bar. Fields 0 to 7.
 */
public final class HAnalyData extends JceStruct {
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
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.sttDateTime != null) {
            _os.a(this.sttDateTime, 0);
        }
        _os.a(this.fOpen, 1);
        _os.a(this.fHigh, 2);
        _os.a(this.fLow, 3);
        _os.a(this.fClose, 4);
        _os.a(this.fAmount, 5);
        _os.a(this.lVolume, 6);
        _os.a(this.dSettlementPrice, 7);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.sttDateTime = (DateTime) _is.a(cache_sttDateTime, 0, false);
        this.fOpen = _is.a(this.fOpen, 1, false);
        this.fHigh = _is.a(this.fHigh, 2, false);
        this.fLow = _is.a(this.fLow, 3, false);
        this.fClose = _is.a(this.fClose, 4, false);
        this.fAmount = _is.a(this.fAmount, 5, false);
        this.lVolume = _is.a(this.lVolume, 6, false);
        this.dSettlementPrice = _is.a(this.dSettlementPrice, 7, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
