/*
 * Holds an index performance series as an int array of times and an array of FIndexCurrent points,
 * encoded under JCE tags 0 and 1. Null arrays are left out on write, and both tags are read as
 * optional using the static templates.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FIndexTrend extends JceStruct {

    /**
     * Single-slot templates filled in the static block. They tell the array reads which element
     * type to build.
     */
    static int[] cache_vecTime = (int[]) new int[1];
    static FIndexCurrent[] cache_vecData = (FIndexCurrent[]) new FIndexCurrent[1];

    static {
        cache_vecTime[0] = 0;
        cache_vecData[0] = new FIndexCurrent();
    }

    /**
     * 走势时间
     */
    public int[] vecTime = null;

    /**
     * 走势数据
     */
    public FIndexCurrent[] vecData = null;

    public FIndexTrend() {
    }

    public FIndexTrend(int[] vecTime, FIndexCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    public void writeTo(JceOutputStream os) {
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
        // Tag order must mirror writeTo. Each field is reassigned from the reader's result, so a
        // reused instance takes whatever the stream holds for these tags.
        vecTime = (int[]) is.read(cache_vecTime, 0, false);
        vecData = (FIndexCurrent[]) is.read(cache_vecData, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
