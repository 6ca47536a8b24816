package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 *
 * 基础服务器返回.历史过去数据
 *
 */
public final class FBlkLastHisRsp extends JceStruct {

    public FStockLastHisData[] vecData = null;

    public FBlkLastHisRsp() {
    }

    public FBlkLastHisRsp(FStockLastHisData[] vecData) {
        this.vecData = vecData;
    }

    /**
     * Only field 0 is used. A null vecData is skipped, while an empty array is still passed.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (vecData != null) {
            _os.a(vecData, 0);
        }
        _os.b();
    }

    /**
     * Class-wide one-element array of a fresh FStockLastHisData, passed to the reader for field 0.
     */
    static FStockLastHisData[] cache_vecData;

    static {
        cache_vecData = new FStockLastHisData[1];
        FStockLastHisData element = new FStockLastHisData();
        cache_vecData[0] = element;
    }

    public void readFrom(b _is) {
        _is.c();
        this.vecData = (FStockLastHisData[]) (FStockLastHisData[]) _is.a(cache_vecData, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
