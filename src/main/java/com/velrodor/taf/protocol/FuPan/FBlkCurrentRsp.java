package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 *
 * 基础服务器返回
 *
 */
public final class FBlkCurrentRsp extends JceStruct {

    public FBlockZTData[] vecData = null;
    public int iDate = 0;
    public long lBlkUpdteTime = 0L;

    public FBlkCurrentRsp() {
    }

    public FBlkCurrentRsp(FBlockZTData[] vecData, int iDate, long lBlkUpdteTime) {
        this.vecData = vecData;
        this.iDate = iDate;
        this.lBlkUpdteTime = lBlkUpdteTime;
    }

    /**
     * Field numbers 0 to 2 must stay paired with the ones readFrom uses. vecData is skipped when
     * null, while iDate and lBlkUpdteTime are always passed.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (vecData != null) {
            _os.a(vecData, 0);
        }
        _os.a(iDate, 1);
        _os.a(lBlkUpdteTime, 2);
        _os.b();
    }

    /**
     * Shared by every instance: a one-element array holding a fresh FBlockZTData, handed to the
     * reader with field 0.
     */
    static FBlockZTData[] cache_vecData;

    static {
        cache_vecData = new FBlockZTData[1];
        FBlockZTData element = new FBlockZTData();
        cache_vecData[0] = element;
    }

    public void readFrom(b _is) {
        _is.c();
        this.vecData = (FBlockZTData[]) (FBlockZTData[]) _is.a(cache_vecData, 0, false);
        this.iDate = _is.a(this.iDate, 1, false);
        this.lBlkUpdteTime = _is.a(this.lBlkUpdteTime, 2, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
