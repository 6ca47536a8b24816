/*
 * Holds a response that maps each block code to its HType2StockRsp stock list and moves it to and
 * from a JCE stream as the single tag 0. The map is written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * Stock lists by block code. Field 0.
 */
public final class HBlock2StockRsp extends JceStruct {
    static Map<String, HType2StockRsp> cache_mStockList = new HashMap<>();

    static {
        // Seeds the shared template map with one sample entry, so the map passed to read carries
        // both the String key type and the HType2StockRsp value type.
        cache_mStockList.put("", new HType2StockRsp());
    }

    public Map<String, HType2StockRsp> mStockList = null;

    public HBlock2StockRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.mStockList != null) {
            _os.write(this.mStockList, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.mStockList = (Map<String, HType2StockRsp>) _is.read((Object) cache_mStockList, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
