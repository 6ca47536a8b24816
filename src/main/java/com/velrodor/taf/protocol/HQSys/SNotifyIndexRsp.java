/*
 * Response struct holding a map from integer keys to SIndex values under tag 1. The map is skipped
 * on write when null and is optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SNotifyIndexRsp extends JceStruct {
    public Map<Integer, SIndex> mData = null;
    /**
     * Template map with a single entry, 0 mapped to a new SIndex. It gives the reader the Integer
     * key type and the SIndex value type for tag 1.
     */
    static Map<Integer, SIndex> cache_mData = new HashMap();

    public SNotifyIndexRsp() {
    }

    public SNotifyIndexRsp(Map<Integer, SIndex> mData) {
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
        // A raw Map cast is needed because the reader returns Object; the generic types are not
        // checked at runtime.
        this.mData = (Map) input.read((Object) cache_mData, 1, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        Integer key = Integer.valueOf(0);
        SIndex sIndex = new SIndex();
        cache_mData.put(key, sIndex);
    }
}
