/*
 * Serializes one record made of an int time and a map of string fields. iTime goes out under tag 1
 * and the map under tag 2. readFrom reads both back in the same tag order, and both tags are
 * optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SL2DynamicData extends JceStruct {
    public int iTime = 0;
    public Map<String, String> mField = null;
    /**
     * Shared static template for reading tag 2. The static block gives it one entry whose key and
     * value are both Strings, so the reader can see the map's key and value types.
     */
    static Map<String, String> cache_mField = new HashMap();

    public SL2DynamicData() {
    }

    public SL2DynamicData(int iTime, Map<String, String> mField) {
        this.iTime = iTime;
        this.mField = mField;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.iTime, 1);
        if (this.mField != null) {
            output.write((Map) this.mField, 2);
        }
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.iTime = input.read(this.iTime, 1, false);
        this.mField = (Map) input.read((Object) cache_mField, 2, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        cache_mField.put("", "");
    }
}
