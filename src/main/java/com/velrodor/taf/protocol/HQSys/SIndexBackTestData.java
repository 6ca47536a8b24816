/*
 * Record of a market number, a code and a string-to-string field map at tags 1 to 3. The market is
 * always written, while the code and the map are written only when non-null, so either can be
 * absent on the wire. All three tags are optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexBackTestData extends JceStruct {
    /**
     * Prototype map whose one entry tells the reader to decode tag 3 as a map with String keys and
     * String values.
     */
    static Map<String, String> cache_mField;

    static {
        cache_mField = new HashMap();
        cache_mField.put("", "");
    }

    public short shtMarket = 0;

    public String sCode = "";

    public Map<String, String> mField = null;

    public SIndexBackTestData() {
    }

    public SIndexBackTestData(short shtMarket, String sCode, Map<String, String> mField) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mField = mField;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginWrite(_jce_double_precision_);

        oos.write(this.shtMarket, 1);
        if (this.sCode != null) {
            oos.write(this.sCode, 2);
        }
        if (this.mField != null) {
            oos.write(this.mField, 3);
        }

        oos.endWrite();
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.beginRead();

        // Each read is optional, and the market falls back to its current value when tag 1 is
        // absent.
        this.shtMarket = ios.read(this.shtMarket, 1, false);
        this.sCode = ios.readString(2, false);
        // The decoded map replaces mField outright rather than being merged into it.
        this.mField = ((Map) ios.read((Object) cache_mField, 3, false));

        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
