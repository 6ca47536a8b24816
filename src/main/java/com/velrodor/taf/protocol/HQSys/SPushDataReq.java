/*
 * Push request holding a map from string keys to SIndex values under tag 1. The map is left out on
 * write when null and is optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushDataReq extends JceStruct {
    public Map<String, SIndex> mData = null;
    static Map<String, SIndex> cache_mData = new HashMap();

    public SPushDataReq() {
    }

    public SPushDataReq(Map<String, SIndex> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        if (this.mData != null) {
            output.write((Map) this.mData, 1);
        }
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.mData = (Map) input.read((Object) cache_mData, 1, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        // Template entry with an empty-string key and a default SIndex. Only the key and value
        // types matter to the reader, not the contents of the entry.
        String key = "";
        SIndex sIndex = new SIndex();
        cache_mData.put(key, sIndex);
    }
}
