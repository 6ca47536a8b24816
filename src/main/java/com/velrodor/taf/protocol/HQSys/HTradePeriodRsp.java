/*
 * Carries a map from short keys to HTradePeriod values at JCE tag 1, writing it only when
 * non-null. The static map holds one entry, key 0 with an empty HTradePeriod, from which the
 * decoder can learn both the key and the value types.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class HTradePeriodRsp extends JceStruct {
    static Map<Short, HTradePeriod> cache_vMTradeInfo;
    public Map<Short, HTradePeriod> vMTradeInfo;

    static {
        cache_vMTradeInfo = new HashMap<>();
        cache_vMTradeInfo.put(Short.valueOf((short) 0), new HTradePeriod());
    }

    public HTradePeriodRsp() {
        this.vMTradeInfo = null;
    }

    public HTradePeriodRsp(Map<Short, HTradePeriod> vMTradeInfo) {
        this.vMTradeInfo = vMTradeInfo;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        if (this.vMTradeInfo != null) {
            oos.write(this.vMTradeInfo, 1);
        }
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        // The template is cast to Object, so the generic read overload is the one called, and its
        // result is cast to raw Map before being stored in the typed field.
        this.vMTradeInfo = (Map) ois.read((Object) cache_vMTradeInfo, 1, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
