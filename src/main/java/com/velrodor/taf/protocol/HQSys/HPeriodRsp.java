/*
 * Response pairing a Short-keyed map of HTradePeriodTime entries with the long lCurTime, encoded
 * under tags 1 and 2; no field uses tag 0. writeTo leaves out a null vTime but always writes
 * lCurTime, and readFrom decodes both tags in that order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易时间返回
 */
public final class HPeriodRsp extends JceStruct {
    /**
     * Prototype map whose one entry, put in by the static block below, shows read which key and
     * value types to decode.
     */
    static Map<Short, HTradePeriodTime> cache_vTime = new HashMap<Short, HTradePeriodTime>();
    /**
     * 各市场的交易时间
     */
    public Map<Short, HTradePeriodTime> vTime = null;
    /**
     * 当前时间
     */
    public long lCurTime = 0L;

    public HPeriodRsp() {
    }

    public HPeriodRsp(Map<Short, HTradePeriodTime> vTime, long lCurTime) {
        this.vTime = vTime;
        this.lCurTime = lCurTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (this.vTime != null) {
            _os.write(this.vTime, 1);
        }
        _os.write(this.lCurTime, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // The raw Map cast skips the generic type check, so the types of the decoded entries
        // depend entirely on what read builds from the prototype.
        this.vTime = (Map) _is.read((Object) cache_vTime, 1, false);
        this.lCurTime = _is.read(this.lCurTime, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Runs once when the class loads, before any readFrom can use the prototype.
        cache_vTime.put((short) 0, new HTradePeriodTime());
    }
}
