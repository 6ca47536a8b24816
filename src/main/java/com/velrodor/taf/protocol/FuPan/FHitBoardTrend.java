/*
 * Holds a hit-board rate series as two arrays, times in vecTime and points in vecData, and moves
 * them through the JCE wire format. writeTo emits each non-null array under its tag, and readFrom
 * reads the same tags back, using the static cache arrays as element-type templates. Nothing here
 * checks that the two arrays have the same length.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 击板率
 */
public final class FHitBoardTrend extends JceStruct {

    /**
     * One-element arrays whose single slot the static block fills, so the array reads in readFrom
     * have a concrete element to model entries on.
     */
    static int[] cache_vecTime = (int[]) new int[1];
    static FHitBoardCurrent[] cache_vecData = (FHitBoardCurrent[]) new FHitBoardCurrent[1];

    static {
        cache_vecTime[0] = 0;
        cache_vecData[0] = new FHitBoardCurrent();
    }

    /**
     * 走势时间
     */
    public int[] vecTime = null;

    /**
     * 走势数据
     */
    public FHitBoardCurrent[] vecData = null;

    public FHitBoardTrend() {
    }

    public FHitBoardTrend(int[] vecTime, FHitBoardCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    public void writeTo(JceOutputStream os) {
        // Tags 0 and 1 must match readFrom and the peer's schema. A null array is skipped, so the
        // reader finds that tag absent.
        os.beginStruct(_jce_double_precision_);
        if (vecTime != null) {
            os.write(vecTime, 0);
        }
        if (vecData != null) {
            os.write(vecData, 1);
        }
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        vecTime = (int[]) is.read(cache_vecTime, 0, false);
        vecData = (FHitBoardCurrent[]) is.read(cache_vecData, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
