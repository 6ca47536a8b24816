package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Fields are numbered 0 to 4, identically in writeTo and readFrom.
 */
public final class FBlockZTStatic extends JceStruct {
    public int iMarket;

    public String sCode;

    public int iZTDay;

    public double dTotalRatio;

    /**
     * Null by default. writeTo skips number 4 until an array is assigned.
     */
    public FStockLastHis[] vecData;

    public FBlockZTStatic() {
        iMarket = 0;
        sCode = "";
        iZTDay = 0;
        dTotalRatio = 0.0;
        vecData = null;
    }

    /**
     * Stores the caller's array, not a copy.
     */
    public FBlockZTStatic(int iMarket, String sCode, int iZTDay, double dTotalRatio, FStockLastHis[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTDay = iZTDay;
        this.dTotalRatio = dTotalRatio;
        this.vecData = vecData;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(iMarket, 0);
        if (null != sCode) {
            os.a(sCode, 1);
        }
        os.a(iZTDay, 2);
        os.a(dTotalRatio, 3);
        if (null != vecData) {
            os.a(vecData, 4);
        }
        os.b();
    }

    /**
     * Shared template holding one default FStockLastHis. It is created once for every instance, so
     * it must not be changed.
     */
    static FStockLastHis[] cache_vecData;

    static {
        cache_vecData = new FStockLastHis[1];
        cache_vecData[0] = new FStockLastHis();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        iMarket = is.a(iMarket, 0, false);
        sCode = is.a(1, false);
        iZTDay = is.a(iZTDay, 2, false);
        dTotalRatio = is.a(dTotalRatio, 3, false);
        vecData = (FStockLastHis[]) is.a(cache_vecData, 4, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
