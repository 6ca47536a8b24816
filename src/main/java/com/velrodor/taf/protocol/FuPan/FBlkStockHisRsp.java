/*
 * Reply struct wrapping one FBlockStockTrail under JCE tag 0; a null stData writes a struct with
 * no fields and readFrom decodes the trail back from tag 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (stData != null) {
            _os.write(stData, 0);
        }
        _os.endStruct();
    }

    /**
     * Prototype instance passed to the reader so it knows to decode tag 0 as FBlockStockTrail; it
     * is shared across all instances.
     */
    static FBlockStockTrail cache_stData;

    static {
        cache_stData = new FBlockStockTrail();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stData = (FBlockStockTrail) _is.read(cache_stData, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
