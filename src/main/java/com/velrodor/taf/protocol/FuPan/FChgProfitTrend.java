package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class FChgProfitTrend extends JceStruct {
    /**
     * vecTime and vecData are set and written independently. Nothing here checks that their
     * lengths agree.
     */
    public int[] vecTime;

    public FChgProfitCurrent[] vecData;

    public FChgProfitTrend() {
        vecTime = null;
        vecData = null;
    }

    public FChgProfitTrend(int[] vecTime, FChgProfitCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        if (null != vecTime) {
            os.a(vecTime, 0);
        }
        if (null != vecData) {
            os.a(vecData, 1);
        }
        os.b();
    }

    /**
     * The int template holds one 0 and the struct template one default instance. Both are shared
     * by all instances and must not be changed.
     */
    static int[] cache_vecTime;

    static FChgProfitCurrent[] cache_vecData;

    static {
        cache_vecTime = new int[1];
        cache_vecTime[0] = 0;
        cache_vecData = new FChgProfitCurrent[1];
        cache_vecData[0] = new FChgProfitCurrent();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        vecTime = (int[]) is.a(cache_vecTime, 0, false);
        vecData = (FChgProfitCurrent[]) is.a(cache_vecData, 1, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
