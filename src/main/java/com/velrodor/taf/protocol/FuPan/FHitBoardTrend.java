package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 击板率
 */
public final class FHitBoardTrend extends JceStruct {

    /**
     * One-element arrays shared by every instance and passed in by readFrom. Their single default
     * element must stay as built.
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

    /**
     * The numbers 0 and 1 used here must match the ones used in readFrom.
     */
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        // Each array is checked on its own, so either one may be written without the other.
        if (vecTime != null) {
            os.a(vecTime, 0);
        }
        if (vecData != null) {
            os.a(vecData, 1);
        }
        os.b();
    }

    public void readFrom(b is) {
        is.c();
        vecTime = (int[]) is.a(cache_vecTime, 0, false);
        vecData = (FHitBoardCurrent[]) is.a(cache_vecData, 1, false);
        _jce_double_precision_ = is.b();
    }

    public void display(StringBuilder sb, int level) {
    }
}
