package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * The array holds FBlockTimeData entries, which in turn hold FBlockTimeStock arrays.
 */
public final class FBlockTimeTrail extends JceStruct {
    public int iMarket;

    public String sCode;

    public FBlockTimeData[] vecData;

    public FBlockTimeTrail() {
        iMarket = 0;
        sCode = "";
        vecData = null;
    }

    public FBlockTimeTrail(int iMarket, String sCode, FBlockTimeData[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.vecData = vecData;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(iMarket, 0);
        if (null != sCode) {
            os.a(sCode, 1);
        }
        // The code and the array are both optional in writeTo. Only iMarket is always passed.
        if (null != vecData) {
            os.a(vecData, 2);
        }
        os.b();
    }

    /**
     * Shared one-element template for the array read. It is built once for all instances, so it
     * must not be changed.
     */
    static FBlockTimeData[] cache_vecData;

    static {
        cache_vecData = new FBlockTimeData[1];
        cache_vecData[0] = new FBlockTimeData();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        iMarket = is.a(iMarket, 0, false);
        sCode = is.a(1, false);
        vecData = (FBlockTimeData[]) is.a(cache_vecData, 2, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
