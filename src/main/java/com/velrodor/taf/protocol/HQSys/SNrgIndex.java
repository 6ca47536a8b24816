/*
 * Struct for one instrument, identified by market and code, carrying an integer-keyed map of
 * SNrgIndexData entries. Fields go out as tags 1 (market), 2 (code) and 3 (map), and the code and
 * map are skipped when null. readFrom reads the same tags in the same order, and all of them are
 * optional.
 */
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

    /**
     * The parameter order (market, code, data) follows the tag order, not the order in which the
     * fields are declared.
     */
    public SNrgIndex(short shtMarket, String sCode, Map<Integer, SNrgIndexData> mData) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mData = mData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.shtMarket, 1);
        if (this.sCode != null) {
            output.write(this.sCode, 2);
        }
        if (this.mData != null) {
            output.write((Map) this.mData, 3);
        }
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.shtMarket = input.read(this.shtMarket, 1, false);
        // Unlike the numeric reads, no default value is passed in for the code string.
        this.sCode = input.readString(2, false);
        this.mData = (Map) input.read((Object) cache_mData, 3, false);
        this._jce_double_precision_ = input.endStruct();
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
