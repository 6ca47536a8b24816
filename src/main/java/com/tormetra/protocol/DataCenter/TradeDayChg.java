package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class TradeDayChg extends JceStruct {
    /**
     * sDate is the only field that writeTo can leave out, and only when it is null.
     */
    public String sDate = "";
    //板块涨跌幅
    public float fPlaChanRate = 0.0f;
    //个股涨跌幅
    public float fStkChngPct = 0.0f;
    //指数涨跌幅
    public float fIndChanRate = 0.0f;

    public TradeDayChg() {
    }

    /**
     * The values are stored as given, with no range check.
     */
    public TradeDayChg(String sDate, float fPlaChanRate, float fStkChngPct, float fIndChanRate) {
        this.sDate = sDate;
        this.fPlaChanRate = fPlaChanRate;
        this.fStkChngPct = fStkChngPct;
        this.fIndChanRate = fIndChanRate;
    }

    public void writeTo(com.velrodor.taf.wup.jce.c _os) {
        _os.a(_jce_double_precision_);
        if (null != sDate) {
            _os.a(sDate, 0);
        }
        // The three floats are always written, even when they are 0.0f.
        _os.a(fPlaChanRate, 1);
        _os.a(fStkChngPct, 2);
        _os.a(fIndChanRate, 3);
        _os.b();
    }

    public void readFrom(com.velrodor.taf.wup.jce.b _is) {
        _is.c();
        sDate = _is.a(0, false);
        fPlaChanRate = _is.a(fPlaChanRate, 1, false);
        fStkChngPct = _is.a(fStkChngPct, 2, false);
        fIndChanRate = _is.a(fIndChanRate, 3, false);
        _jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
