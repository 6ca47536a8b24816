/*
 * Holds an open-board rate series as an int array of times and an array of FOpenBoardCurrent
 * points under JCE tags 0 and 1. Null arrays are skipped on write, and both tags are read as
 * optional with the static templates.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FOpenBoardTrend extends JceStruct {

    /**
     * Single-slot templates filled by the static block, giving the array reads their element
     * types.
     */
    static int[] cache_vecTime = (int[]) new int[1];
    static FOpenBoardCurrent[] cache_vecData = (FOpenBoardCurrent[]) new FOpenBoardCurrent[1];

    static {
        cache_vecTime[0] = 0;
        cache_vecData[0] = new FOpenBoardCurrent();
    }

    /**
     * 走势时间
     */
    public int[] vecTime = null;

    /**
     * 走势数据
     */
    public FOpenBoardCurrent[] vecData = null;

    public FOpenBoardTrend() {
    }

    public FOpenBoardTrend(int[] vecTime, FOpenBoardCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        // A null array writes nothing for its tag, while an empty one is still encoded.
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
        vecData = (FOpenBoardCurrent[]) is.read(cache_vecData, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
