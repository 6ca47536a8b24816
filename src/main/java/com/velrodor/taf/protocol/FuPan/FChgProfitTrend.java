/*
 * Holds an int array vecTime at tag 0 and an FChgProfitCurrent array vecData at tag 1, each left
 * out of the output when null. Neither the constructor nor writeTo checks that the two lengths
 * match, so code that indexes both arrays must check each length.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FChgProfitTrend extends JceStruct {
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
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (null != vecTime) {
            os.write(vecTime, 0);
        }
        if (null != vecData) {
            os.write(vecData, 1);
        }
        os.endStruct();
    }

    /**
     * Sample arrays for the two reads: an int array holding a single 0 and an array with one
     * default FChgProfitCurrent, both built once at class load.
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
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        vecTime = (int[]) is.read(cache_vecTime, 0, false);
        vecData = (FChgProfitCurrent[]) is.read(cache_vecData, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
