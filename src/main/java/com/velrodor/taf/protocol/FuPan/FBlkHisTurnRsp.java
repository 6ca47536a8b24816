package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 *
 * 基础服务器返回.起止时间天数据
 *
 */
public final class FBlkHisTurnRsp extends JceStruct {

    public FBlockZTStatic[] vecData = null;

    public FBlkHisTurnRsp() {
    }

    public FBlkHisTurnRsp(FBlockZTStatic[] vecData) {
        this.vecData = vecData;
    }

    /**
     * Only field 0 exists. An empty vecData array is still passed, but a null one is skipped.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (vecData != null) {
            _os.a(vecData, 0);
        }
        _os.b();
    }

    /**
     * Class-wide one-element array holding a fresh FBlockZTStatic, given to the reader with field
     * number 0.
     */
    static FBlockZTStatic[] cache_vecData;

    static {
        cache_vecData = new FBlockZTStatic[1];
        FBlockZTStatic element = new FBlockZTStatic();
        cache_vecData[0] = element;
    }

    public void readFrom(b _is) {
        _is.c();
        this.vecData = (FBlockZTStatic[]) (FBlockZTStatic[]) _is.a(cache_vecData, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
