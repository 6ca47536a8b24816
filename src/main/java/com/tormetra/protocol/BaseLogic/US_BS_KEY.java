package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Balance-sheet key figures held as strings and numbered 0 to 6. There is no int field, so an
 * object whose fields are all null hands no field to the writer at all.
 */
public final class US_BS_KEY extends JceStruct {
    public String sTotalCurrentAssets = "";
    public String sTotalCurrentLiabilities = "";
    public String sTotalAssets = "";
    public String sTotalLiabilities = "";
    public String sTotalEquity = "";
    public String sPeriodDesc = "";
    public String sFinancialYear = "";


    public US_BS_KEY(){
    }

    /**
     * Arguments are stored as given, with no null check. A null here leaves that number out of
     * writeTo.
     */
    public US_BS_KEY(String sTotalCurrentAssets, String sTotalCurrentLiabilities, String sTotalAssets, String sTotalLiabilities, String sTotalEquity, String sPeriodDesc, String sFinancialYear) {
        this.sTotalCurrentAssets = sTotalCurrentAssets;
        this.sTotalCurrentLiabilities = sTotalCurrentLiabilities;
        this.sTotalAssets = sTotalAssets;
        this.sTotalLiabilities = sTotalLiabilities;
        this.sTotalEquity = sTotalEquity;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }

    @Override
    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);
        if (null != sTotalCurrentAssets) {
            oos.a(sTotalCurrentAssets, 0);
        }
        if (null != sTotalCurrentLiabilities) {
            oos.a(sTotalCurrentLiabilities, 1);
        }
        if (null != sTotalAssets) {
            oos.a(sTotalAssets, 2);
        }
        if (null != sTotalLiabilities) {
            oos.a(sTotalLiabilities, 3);
        }
        if (null != sTotalEquity) {
            oos.a(sTotalEquity, 4);
        }
        if (null != sPeriodDesc) {
            oos.a(sPeriodDesc, 5);
        }
        if (null != sFinancialYear) {
            oos.a(sFinancialYear, 6);
        }
        oos.b();
    }

    @Override
    public void readFrom(b ois) {
        ois.c();
        // Each number here must match the one used for the same field in writeTo. The period
        // fields sit at 5 and 6, as in US_IS_KEY.
        this.sTotalCurrentAssets = ois.a(0, false);
        this.sTotalCurrentLiabilities = ois.a(1, false);
        this.sTotalAssets = ois.a(2, false);
        this.sTotalLiabilities = ois.a(3, false);
        this.sTotalEquity = ois.a(4, false);
        this.sPeriodDesc = ois.a(5, false);
        this.sFinancialYear = ois.a(6, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
