package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Field numbers 1 to 6 follow the constructor's parameter order, not the declaration order.
 * writeTo and readFrom must use the same number for each field.
 */
public final class HTSStock extends JceStruct {
    static int cache_eType;
    public int eType;
    public int iBlockType;
    public long lTsDate;
    public String sCode;
    public String sName;
    public short shtMarket;

    static {
        cache_eType = 0;
    }

    public HTSStock() {
        this.shtMarket = (short) 0;
        this.sCode = "";
        this.sName = "";
        this.lTsDate = 0;
        this.eType = 0;
        this.iBlockType = 0;
    }

    public HTSStock(short shtMarket, String sCode, String sName, long lTsDate, int eType, int iBlockType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.lTsDate = lTsDate;
        this.eType = eType;
        this.iBlockType = iBlockType;
    }

    @Override
    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        oos.a(this.shtMarket, 1);
        // A null sCode or sName is skipped on write, while the four numeric fields are always
        // written.
        if (this.sCode != null) {
            oos.a(this.sCode, 2);
        }
        if (this.sName != null) {
            oos.a(this.sName, 3);
        }
        oos.a(this.lTsDate, 4);
        oos.a(this.eType, 5);
        oos.a(this.iBlockType, 6);
        oos.b();
    }

    @Override
    public void readFrom(b ois) {
        ois.c();
        this.shtMarket = ois.a(this.shtMarket, 1, false);
        // Strings are read without the current value passed in, unlike the numeric fields next to
        // them.
        this.sCode = ois.a(2, false);
        this.sName = ois.a(3, false);
        this.lTsDate = ois.a(this.lTsDate, 4, false);
        this.eType = ois.a(this.eType, 5, false);
        this.iBlockType = ois.a(this.iBlockType, 6, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
