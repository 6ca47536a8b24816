/*
 * Wraps one map from string keys to FBlockStockZT structs under JCE tag 0. writeTo skips the map
 * when it is null, and readFrom rebuilds it from the stream.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class FStockZTMap extends JceStruct {

    static Map<String, FBlockStockZT> cache_stockMap = new HashMap<>();
    public Map<String, FBlockStockZT> stockMap = null;

    static {
        // Seeds the shared template with one entry so the reader can tell the map's key and value
        // types; every instance reads through this same static map.
        cache_stockMap.put("", new FBlockStockZT());
    }

    public FStockZTMap() {
    }

    public FStockZTMap(Map<String, FBlockStockZT> stockMap) {
        this.stockMap = stockMap;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (stockMap != null) {
            _os.write((Map) stockMap, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        stockMap = (Map) _is.read((Object) cache_stockMap, 0, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
