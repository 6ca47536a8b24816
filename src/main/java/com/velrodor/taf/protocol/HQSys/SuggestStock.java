package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Fields are numbered 0 to 3. shtMarket is always written, while the strings and vPinYin are
 * written only when non-null.
 */
public final class SuggestStock extends JceStruct {
    public short shtMarket;
    public String sCode;
    public String sName;
    public String vPinYin[];
    
    public SuggestStock() {
        shtMarket = 0;
        sCode = "";
        sName = "";
        vPinYin = null;
    }
    
    public SuggestStock(short shtMarket, String sCode, String sName, String vPinYin[]) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.vPinYin = vPinYin;
    }
    
    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(shtMarket, 0);
        if(sCode != null) {
            _os.a(sCode, 1);
        }
        if(sName != null) {
            _os.a(sName, 2);
        }
        if(vPinYin != null) {
            _os.a(vPinYin, 3);
        }
        _os.b();
    }
    
    /**
     * One-element String template shared by every readFrom; treat it as read-only.
     */
    static String[] cache_vPinYin = new String[] {
        ""
    };
    
    @Override
    public void readFrom(b _is) {
        _is.c();
        shtMarket = _is.a(shtMarket, 0, false);
        sCode = _is.a(1, false);
        sName = _is.a(2, false);
        vPinYin = (String[])_is.a(cache_vPinYin, 3, false);
        _jce_double_precision_ = _is.b();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
