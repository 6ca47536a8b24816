/*
 * One entry holding a market, a code, a name and a string array, tagged 0 to 3. writeTo guards the
 * three reference fields against null, and readFrom treats every tag as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SuggestStock extends JceStruct {
    public short shtMarket;
    public String sCode;
    public String sName;
    public String vPinYin[];
    
    public SuggestStock() {
        shtMarket = 0;
        sCode = "";
        sName = "";
        // vPinYin defaults to null, so a fresh instance writes only tags 0 to 2.
        vPinYin = null;
    }
    
    public SuggestStock(short shtMarket, String sCode, String sName, String vPinYin[]) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.vPinYin = vPinYin;
    }
    
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(shtMarket, 0);
        if(sCode != null) {
            _os.write(sCode, 1);
        }
        if(sName != null) {
            _os.write(sName, 2);
        }
        if(vPinYin != null) {
            _os.write(vPinYin, 3);
        }
        _os.endStruct();
    }
    
    /**
     * A one-element string array used as the type sample when reading tag 3.
     */
    static String[] cache_vPinYin = new String[] {
        ""
    };
    
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        shtMarket = _is.read(shtMarket, 0, false);
        sCode = _is.readString(1, false);
        sName = _is.readString(2, false);
        vPinYin = (String[])_is.read(cache_vPinYin, 3, false);
        // Stores the end-of-struct result so the next writeTo opens with the same value.
        _jce_double_precision_ = _is.endStruct();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
