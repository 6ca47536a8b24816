/*
 * Response with two arrays of HStockRankData, vTop at tag 0 and vLast at tag 1. Each is written
 * only if it is non-null and read as optional, so either list can be present without the other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HMFRankSimpRsp extends JceStruct {
    public HStockRankData[] vTop = null;

    public HStockRankData[] vLast = null;

    public HMFRankSimpRsp() {
    }

    public HMFRankSimpRsp(HStockRankData[] vTop, HStockRankData[] vLast) {
        this.vTop = vTop;
        this.vLast = vLast;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.vTop) {
            _os.write(this.vTop, 0);
        }
        if (null != this.vLast) {
            _os.write(this.vLast, 1);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * There are two separate one-element templates, one for each tag. Each gives the element type
     * that the stream decodes.
     */
    static HStockRankData[] cache_vTop = new HStockRankData[1];
    static {
        cache_vTop[0] = new HStockRankData();
    }
    static HStockRankData[] cache_vLast = new HStockRankData[1];
    static {
        cache_vLast[0] = new HStockRankData();
    }
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // These reads must use the same tags as writeTo; swapping 0 and 1 here would exchange the
        // top and last lists.
        this.vTop = (HStockRankData[]) _is.read(cache_vTop, 0, false);
        this.vLast = (HStockRankData[]) _is.read(cache_vLast, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
