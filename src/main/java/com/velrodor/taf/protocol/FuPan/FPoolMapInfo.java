/*
 * Snapshot of security info keyed by string, plus a refresh time, encoded as a JCE map at tag 0
 * and a long at tag 1. The static map holds one placeholder entry so the reader knows which key
 * and value types to build.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * 快照数据Map结构
 */
public final class FPoolMapInfo extends JceStruct {

    static Map<String, FZDStockInfo> cache_stockMap = new HashMap<String, FZDStockInfo>();

    static {
        FZDStockInfo arr = new FZDStockInfo();
        cache_stockMap.put("", arr);
    }

    /**
     * 证券信息
     */
    public Map<String, FZDStockInfo> stockMap= null;

    /**
     * 主板刷新时间
     */
    public long lRefreshTime = 0;

    public FPoolMapInfo() {
    }

    public FPoolMapInfo(Map<String, FZDStockInfo> stockMap, long lRefreshTime) {
        this.stockMap = stockMap;
        this.lRefreshTime = lRefreshTime;
    }

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (stockMap != null) {
            os.write(stockMap, 0);
        }
        // The refresh time is always written and is 0 when never set.
        os.write(lRefreshTime, 1);
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // The cast to Map is unchecked: the result is treated as Map<String, FZDStockInfo> on the
        // strength of the template's entry types. stockMap is reassigned even when tag 0 is
        // absent.
        stockMap = (Map)is.read((Object) cache_stockMap, 0, false);
        lRefreshTime = is.read(lRefreshTime, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
