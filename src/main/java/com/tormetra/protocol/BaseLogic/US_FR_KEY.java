package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Ratio figures numbered 0 to 3. The period fields sit at 2 and 3 here, not at the places used by
 * the other US_*_KEY types.
 */
public final class US_FR_KEY extends JceStruct {
    public String sProfitMargin = "";
    public String sATROE = "";
    public String sPeriodDesc = "";
    public String sFinancialYear = "";


    public US_FR_KEY(){
    }

    public US_FR_KEY(String sProfitMargin, String sATROE, String sPeriodDesc, String sFinancialYear) {
        this.sProfitMargin = sProfitMargin;
        this.sATROE = sATROE;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }

    @Override
    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);
        // Each string is passed only when not null. The numbers must match readFrom one to one.
        if (null != sProfitMargin) {
            oos.a(sProfitMargin, 0);
        }
        if (null != sATROE) {
            oos.a(sATROE, 1);
        }
        if (null != sPeriodDesc) {
            oos.a(sPeriodDesc, 2);
        }
        if (null != sFinancialYear) {
            oos.a(sFinancialYear, 3);
        }
        oos.b();
    }

    @Override
    public void readFrom(b ois) {
        ois.c();
        this.sProfitMargin = ois.a(0, false);
        this.sATROE = ois.a(1, false);
        this.sPeriodDesc = ois.a(2, false);
        this.sFinancialYear = ois.a(3, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
