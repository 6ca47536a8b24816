/*
 * Holds batched historical minute data as two maps keyed by an Integer date: one from date to an
 * HRTMinData array and one from date to a Double close. Each map is written only when non-null,
 * under tags 0 and 1. readFrom uses seeded static maps as type templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * Minute data and previous close by date. Fields 0 and 1.
 */
public final class HHisMinBatchRsp extends JceStruct {
    static Map<Integer, HRTMinData[]> cache_mMinData = new HashMap<>();
    static Map<Integer, Double> cache_mClose = new HashMap<>();

    static {
        // Both shared template maps are seeded with one sample entry keyed 0, so read sees the
        // Integer key type and the value type (HRTMinData array or Double).
        cache_mMinData.put(0, new HRTMinData[]{new HRTMinData()});
        cache_mClose.put(0, 0.0);
    }

    public Map<Integer, HRTMinData[]> mMinData = null;
    public Map<Integer, Double> mClose = null;

    public HHisMinBatchRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.mMinData != null) {
            _os.write(this.mMinData, 0);
        }
        if (this.mClose != null) {
            _os.write(this.mClose, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.mMinData = (Map<Integer, HRTMinData[]>) _is.read((Object) cache_mMinData, 0, false);
        this.mClose = (Map<Integer, Double>) _is.read((Object) cache_mClose, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
