package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 某只新股的具体信息
 */
public final class HNewStockInfo extends JceStruct {
    /**
     * Tags start at 1 here. No field uses tag 0, and readFrom uses the same numbers 1 to 4.
     */
    public short shtMarket = 0;
    public String sCode = "";
    public double dFXJ = 0;
    public String sListDate = "";

    public HNewStockInfo() {
    }

    public HNewStockInfo(short shtMarket, String sCode, double dFXJ, String sListDate) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.dFXJ = dFXJ;
        this.sListDate = sListDate;
    }

    @Override
    public void writeTo(c os) {
        // The precision flag is passed before any field and reassigned only after every field is
        // read.
        os.a(this._jce_double_precision_);
        os.a(shtMarket, 1);
        // Null strings are skipped, so sCode and sListDate can be left out.
        if (null != sCode) {
            os.a(sCode, 2);
        }
        os.a(dFXJ, 3);
        if (null != sListDate) {
            os.a(sListDate, 4);
        }
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        shtMarket = is.a(shtMarket, 1, false);
        sCode = is.a(2, false);
        dFXJ = is.a(dFXJ, 3, false);
        sListDate = is.a(4, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
