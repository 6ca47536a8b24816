/*
 * Holds a time series as two parallel arrays: int times under tag 0 and FZDFenBuCurrent snapshots
 * under tag 1. Each array is written only when it is non-null. Nothing in this class checks that
 * the two arrays have equal length.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FZDFenBuTrend extends JceStruct {

    /**
     * One-element template arrays, filled in the static block, tell the reader the element types
     * for tags 0 and 1; all instances share them.
     */
    static int[] cache_vecTime = new int[1];
    static FZDFenBuCurrent[] cache_vecData = new FZDFenBuCurrent[1];
    public int[] vecTime = null;
    public FZDFenBuCurrent[] vecData = null;

    static {
        cache_vecTime[0] = 0;
        cache_vecData[0] = new FZDFenBuCurrent();
    }

    public FZDFenBuTrend() {
    }

    public FZDFenBuTrend(int[] vecTime, FZDFenBuCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (vecTime != null) {
            _os.write(vecTime, 0);
        }
        if (vecData != null) {
            _os.write((Object[]) vecData, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        vecTime = (int[]) _is.read(cache_vecTime, 0, false);
        vecData = (FZDFenBuCurrent[]) _is.read((Object[]) cache_vecData, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
