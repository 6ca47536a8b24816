/*
 * Reply struct holding one array of FStockLastHisData under JCE tag 0, which writeTo omits when
 * null and readFrom decodes from the same tag.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (vecData != null) {
            _os.write(vecData, 0);
        }
        _os.endStruct();
    }

    /**
     * Single-element template passed to the reader so it can build FStockLastHisData entries for
     * tag 0.
     */
    static FStockLastHisData[] cache_vecData;

    static {
        cache_vecData = new FStockLastHisData[1];
        FStockLastHisData element = new FStockLastHisData();
        cache_vecData[0] = element;
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vecData = (FStockLastHisData[]) (FStockLastHisData[]) _is.read(cache_vecData, 0, false);
        // Keeps the value endStruct returns so a later writeTo hands the same setting to
        // beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
