package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Flat record of ten fields. writeTo and readFrom pair each field with the same number, 0 to 9, so
 * a field's number must match in both methods.
 */
public final class FBlockStockZT extends JceStruct {
    static int cache_eType = 0;

    public int iMarket;

    public String sCode;

    public int iZTTime;

    public int eType;

    public int iConNum;

    public long lLastZTVol;

    public double dLastZTRatio;

    public int iLastZTTime;

    public double dLTValue;

    public int iOpenNum;

    /**
     * The defaults are zeros and an empty code, so a freshly built object passes every one of its
     * ten fields to the writer.
     */
    public FBlockStockZT() {
        iMarket = 0;
        sCode = "";
        iZTTime = 0;
        eType = 0;
        iConNum = 0;
        lLastZTVol = 0L;
        dLastZTRatio = 0.0;
        iLastZTTime = 0;
        dLTValue = 0.0;
        iOpenNum = 0;
    }

    public FBlockStockZT(int iMarket, String sCode, int iZTTime, int eType, int iConNum, long lLastZTVol, double dLastZTRatio, int iLastZTTime, double dLTValue, int iOpenNum) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTTime = iZTTime;
        this.eType = eType;
        this.iConNum = iConNum;
        this.lLastZTVol = lLastZTVol;
        this.dLastZTRatio = dLastZTRatio;
        this.iLastZTTime = iLastZTTime;
        this.dLTValue = dLTValue;
        this.iOpenNum = iOpenNum;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(iMarket, 0);
        // Only the code can be null. When it is, number 1 is skipped, while the numeric fields are
        // always passed.
        if (null != sCode) {
            os.a(sCode, 1);
        }
        os.a(iZTTime, 2);
        os.a(eType, 3);
        os.a(iConNum, 4);
        os.a(lLastZTVol, 5);
        os.a(dLastZTRatio, 6);
        os.a(iLastZTTime, 7);
        os.a(dLTValue, 8);
        os.a(iOpenNum, 9);
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        iMarket = is.a(iMarket, 0, false);
        // Unlike the numeric reads, the code read passes no current value.
        sCode = is.a(1, false);
        iZTTime = is.a(iZTTime, 2, false);
        eType = is.a(eType, 3, false);
        iConNum = is.a(iConNum, 4, false);
        lLastZTVol = is.a(lLastZTVol, 5, false);
        dLastZTRatio = is.a(dLastZTRatio, 6, false);
        iLastZTTime = is.a(iLastZTTime, 7, false);
        dLTValue = is.a(dLTValue, 8, false);
        iOpenNum = is.a(iOpenNum, 9, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
