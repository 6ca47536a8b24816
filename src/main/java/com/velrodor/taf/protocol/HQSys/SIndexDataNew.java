/*
 * Data row of a market number, a code, a date, a map of named double values, a time and a name at
 * tags 1 to 6. The named values are held in a map instead of SIndexData's sixteen fixed fields.
 * The market, date and time are always written; the code, map and name are written only when
 * non-null. Every tag is optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexDataNew extends JceStruct {
    /**
     * Prototype map that tells the reader to decode tag 4 with String keys and Double values.
     */
    static Map<String, Double> cache_mField;

    static {
        cache_mField = new HashMap();
        // The Double entry is what sets the value type for decoding.
        cache_mField.put("", Double.valueOf(0.0D));
    }

    public short shtMarket = 0;

    public String sCode = "";

    public int iDate = 0;

    public Map<String, Double> mField = null;

    public int iTime = 0;

    public String sName = "";

    public SIndexDataNew() {
    }

    public SIndexDataNew(short shtMarket, String sCode, int iDate, Map<String, Double> mField, int iTime, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.mField = mField;
        this.iTime = iTime;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginWrite(_jce_double_precision_);

        oos.write(this.shtMarket, 1);
        if (this.sCode != null) {
            oos.write(this.sCode, 2);
        }
        oos.write(this.iDate, 3);
        // A null map is left off tag 4 instead of being written as an empty map.
        if (this.mField != null) {
            oos.write(this.mField, 4);
        }
        oos.write(this.iTime, 5);
        if (this.sName != null) {
            oos.write(this.sName, 6);
        }

        oos.endWrite();
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.beginRead();

        // The numeric reads use the current values as fallbacks, so absent tags leave those fields
        // unchanged.
        this.shtMarket = ios.read(this.shtMarket, 1, false);
        this.sCode = ios.readString(2, false);
        this.iDate = ios.read(this.iDate, 3, false);
        // The decoded map replaces mField, typed by the template entry.
        this.mField = ((Map) ios.read((Object) cache_mField, 4, false));
        this.iTime = ios.read(this.iTime, 5, false);
        this.sName = ios.readString(6, false);

        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
