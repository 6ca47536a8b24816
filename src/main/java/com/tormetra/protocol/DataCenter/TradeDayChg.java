/*
 * Holds the figures for one day: a date string and three float change rates. It converts them to
 * and from a tagged stream at tags 0 to 3, and is the element type of the change array in
 * StkMktPerformInfoRsp.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class TradeDayChg extends JceStruct {
    public String sDate = "";
    //板块涨跌幅
    public float fPlaChanRate = 0.0f;
    //个股涨跌幅
    public float fStkChngPct = 0.0f;
    //指数涨跌幅
    public float fIndChanRate = 0.0f;

    public TradeDayChg() {
    }

    public TradeDayChg(String sDate, float fPlaChanRate, float fStkChngPct, float fIndChanRate) {
        this.sDate = sDate;
        this.fPlaChanRate = fPlaChanRate;
        this.fStkChngPct = fStkChngPct;
        this.fIndChanRate = fIndChanRate;
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        // The three floats are written every time, so a zero rate still appears in the stream;
        // only a null sDate is omitted.
        _os.beginStruct(_jce_double_precision_);
        if (null != sDate) {
            _os.write(sDate, 0);
        }
        _os.write(fPlaChanRate, 1);
        _os.write(fStkChngPct, 2);
        _os.write(fIndChanRate, 3);
        _os.endStruct();
    }

    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        sDate = _is.readString(0, false);
        // Each float falls back to its current value when its tag is missing, which is 0.0f on a
        // new object.
        fPlaChanRate = _is.read(fPlaChanRate, 1, false);
        fStkChngPct = _is.read(fStkChngPct, 2, false);
        fIndChanRate = _is.read(fIndChanRate, 3, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
