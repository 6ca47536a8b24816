/*
 * Holds one keyed record under tags 1 to 5: a market number, a code, date and time integers, and a
 * string-to-string map of extra fields. writeTo always emits the primitives and omits the code and
 * map when null. readFrom reads all five tags as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class SShortLineData extends JceStruct {
    public short shtMarket;
    public String sCode;
    public int iDate;
    public int iTime;
    public Map<String, String> mField;
    
    public SShortLineData() {
        // Defaults are an empty code and zero numbers but a null map, so writeTo skips tag 5 until
        // a map is set.
        shtMarket = 0;
        sCode = "";
        iDate = 0;
        iTime = 0;
        mField = null;
    }
    
    public SShortLineData(short shtMarket, String sCode, int iDate, int iTime, Map<String, String> mField) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.iTime = iTime;
        this.mField = mField;
    }
    
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(shtMarket, 1);
        if(sCode != null) {
            _os.write(sCode, 2);
        }
        _os.write(iDate, 3);
        _os.write(iTime, 4);
        if(mField != null) {
            _os.write(mField, 5);
        }
        _os.endStruct();
    }
    
    static Map<String, String> cache_mField = new HashMap<String, String>();
    
    static {
        cache_mField.put("", "");
    }
    
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Each primitive read receives the field's current value as its fallback for a missing
        // tag.
        shtMarket = _is.read(shtMarket, 1, false);
        sCode = _is.readString(2, false);
        iDate = _is.read(iDate, 3, false);
        iTime = _is.read(iTime, 4, false);
        mField = (Map<String, String>)(Map<String, String>)_is.read((Object) cache_mField, 5, false);
        _jce_double_precision_ = _is.endStruct();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
