package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 *
 * 基础服务器返回.个股历史数据
 *
 */
public final class FBlkStockHisRsp extends JceStruct {

    public FBlockStockTrail stData = null;

    public FBlkStockHisRsp() {
    }

    public FBlkStockHisRsp(FBlockStockTrail stData) {
        this.stData = stData;
    }

    /**
     * A single nested struct at field 0. Nothing is passed for it when stData is null.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (stData != null) {
            _os.a(stData, 0);
        }
        _os.b();
    }

    /**
     * Shared and built once at class load. It is given to the reader for field 0.
     */
    static FBlockStockTrail cache_stData;

    static {
        cache_stData = new FBlockStockTrail();
    }

    public void readFrom(b _is) {
        _is.c();
        this.stData = (FBlockStockTrail) _is.a(cache_stData, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
