/*
 * Same layout as FChgProfitTrend but with FConBoardCurrent elements: an int vecTime at tag 0 and
 * vecData at tag 1, each left out of the output when null. readFrom reads both tags in order and
 * replaces the two arrays.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FConBoardTrend extends JceStruct {
    public int[] vecTime;

    public FConBoardCurrent[] vecData;

    public FConBoardTrend() {
        vecTime = null;
        vecData = null;
    }

    /**
     * Stores both arrays by reference as given. Nothing checks that vecTime and vecData have the
     * same length.
     */
    public FConBoardTrend(int[] vecTime, FConBoardCurrent[] vecData) {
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
     * Sample arrays for readFrom: an int array holding a single 0 and an array with one default
     * FConBoardCurrent, created once at class load and shared by all instances.
     */
    static int[] cache_vecTime;

    static FConBoardCurrent[] cache_vecData;

    static {
        cache_vecTime = new int[1];
        cache_vecTime[0] = 0;
        cache_vecData = new FConBoardCurrent[1];
        cache_vecData[0] = new FConBoardCurrent();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        vecTime = (int[]) is.read(cache_vecTime, 0, false);
        vecData = (FConBoardCurrent[]) is.read(cache_vecData, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
