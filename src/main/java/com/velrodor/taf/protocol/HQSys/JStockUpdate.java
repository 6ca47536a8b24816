/*
 * One entry of the stock code table: code, name, pinyin strings, type, unit, precision, a flag
 * byte and an array of former-name entries under tags 0 to 7. The former names use this same
 * class, so entries can nest. writeTo skips null references and always writes the four numeric
 * fields; readFrom restores each tag in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * One code table entry; vUsedName holds former names (sName and vPinyin set). Fields 0 to 7.
 */
public final class JStockUpdate extends JceStruct {
    static String[] cache_vPinyin = new String[]{""};
    /**
     * The prototype for tag 7 is itself a JStockUpdate, which is how read decodes the nested
     * former-name list.
     */
    static JStockUpdate[] cache_vUsedName = new JStockUpdate[]{new JStockUpdate()};

    public String sCode = "";
    public String sName = "";
    public String[] vPinyin = null;
    public short shtType = 0;
    public short shtUnit = 0;
    /**
     * cPrecise and bFlag are single bytes on the wire, written and read through the byte
     * overloads.
     */
    public byte cPrecise = 0;
    public byte bFlag = 0;
    public JStockUpdate[] vUsedName = null;

    public JStockUpdate() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.sCode != null) {
            _os.write(this.sCode, 0);
        }
        if (this.sName != null) {
            _os.write(this.sName, 1);
        }
        if (this.vPinyin != null) {
            _os.write(this.vPinyin, 2);
        }
        _os.write(this.shtType, 3);
        _os.write(this.shtUnit, 4);
        _os.write(this.cPrecise, 5);
        _os.write(this.bFlag, 6);
        // Each former-name element is written by this same writeTo, so its own vUsedName, if set,
        // is written too.
        if (this.vUsedName != null) {
            _os.write(this.vUsedName, 7);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.sCode = _is.readString(0, false);
        this.sName = _is.readString(1, false);
        this.vPinyin = (String[]) _is.read(cache_vPinyin, 2, false);
        this.shtType = _is.read(this.shtType, 3, false);
        this.shtUnit = _is.read(this.shtUnit, 4, false);
        this.cPrecise = _is.read(this.cPrecise, 5, false);
        this.bFlag = _is.read(this.bFlag, 6, false);
        this.vUsedName = (JStockUpdate[]) _is.read(cache_vUsedName, 7, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
