package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SNrgIndex extends JceStruct {
    public String sCode = "";
    public short shtMarket = 0;
    public Map<Integer, SNrgIndexData> mData = null;
    static Map<Integer, SNrgIndexData> cache_mData = new HashMap();

    public SNrgIndex() {
    }

    public SNrgIndex(short shtMarket, String sCode, Map<Integer, SNrgIndexData> mData) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mData = mData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.c output) {
        output.a(this._jce_double_precision_);
        output.a(this.shtMarket, 1);
        if (this.sCode != null) {
            output.a(this.sCode, 2);
        }
        if (this.mData != null) {
            output.a((Map) this.mData, 3);
        }
        output.b();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.b input) {
        input.c();
        this.shtMarket = input.a(this.shtMarket, 1, false);
        this.sCode = input.a(2, false);
        this.mData = (Map) input.a((Object) cache_mData, 3, false);
        this._jce_double_precision_ = input.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        Integer key = Integer.valueOf(0);
        SNrgIndexData sNrgIndexData = new SNrgIndexData();
        cache_mData.put(key, sNrgIndexData);
    }
}
