package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * One code table entry; vUsedName holds former names (sName and vPinyin set). Fields 0 to 7.
 */
public final class JStockUpdate extends JceStruct {
    static String[] cache_vPinyin = new String[]{""};
    static JStockUpdate[] cache_vUsedName = new JStockUpdate[]{new JStockUpdate()};

    public String sCode = "";
    public String sName = "";
    public String[] vPinyin = null;
    public short shtType = 0;
    public short shtUnit = 0;
    public byte cPrecise = 0;
    public byte bFlag = 0;
    public JStockUpdate[] vUsedName = null;

    public JStockUpdate() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.sCode != null) {
            _os.a(this.sCode, 0);
        }
        if (this.sName != null) {
            _os.a(this.sName, 1);
        }
        if (this.vPinyin != null) {
            _os.a(this.vPinyin, 2);
        }
        _os.a(this.shtType, 3);
        _os.a(this.shtUnit, 4);
        _os.a(this.cPrecise, 5);
        _os.a(this.bFlag, 6);
        if (this.vUsedName != null) {
            _os.a(this.vUsedName, 7);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.sCode = _is.a(0, false);
        this.sName = _is.a(1, false);
        this.vPinyin = (String[]) _is.a(cache_vPinyin, 2, false);
        this.shtType = _is.a(this.shtType, 3, false);
        this.shtUnit = _is.a(this.shtUnit, 4, false);
        this.cPrecise = _is.a(this.cPrecise, 5, false);
        this.bFlag = _is.a(this.bFlag, 6, false);
        this.vUsedName = (JStockUpdate[]) _is.a(cache_vUsedName, 7, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
