package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one map under number 0. When stockMap is null, only the opening and closing calls run.
 */
public final class FStockZTMap extends JceStruct {

    static Map<String, FBlockStockZT> cache_stockMap = new HashMap<>();
    public Map<String, FBlockStockZT> stockMap = null;

    static {
        // This single entry gives the shared map passed to readFrom a key and value of the right
        // types. The map is static, so callers must not edit it.
        cache_stockMap.put("", new FBlockStockZT());
    }

    public FStockZTMap() {
    }

    public FStockZTMap(Map<String, FBlockStockZT> stockMap) {
        this.stockMap = stockMap;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (stockMap != null) {
            _os.a((Map) stockMap, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        stockMap = (Map) _is.a((Object) cache_stockMap, 0, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
