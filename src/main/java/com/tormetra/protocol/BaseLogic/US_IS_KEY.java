package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Income-statement figures numbered 0 to 6, laid out like US_BS_KEY with the period fields at 5
 * and 6.
 */
public final class US_IS_KEY extends JceStruct {
    public String sTotalRevenue = "";
    public String sCOGS = "";
    public String sEBIT = "";
    public String sNetIncome = "";
    public String sNetIncomeToCS = "";
    public String sPeriodDesc = "";
    public String sFinancialYear = "";


    public US_IS_KEY(){
    }

    public US_IS_KEY(String sTotalRevenue, String sCOGS, String sEBIT, String sNetIncome, String sNetIncomeToCS, String sPeriodDesc, String sFinancialYear) {
        this.sTotalRevenue = sTotalRevenue;
        this.sCOGS = sCOGS;
        this.sEBIT = sEBIT;
        this.sNetIncome = sNetIncome;
        this.sNetIncomeToCS = sNetIncomeToCS;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }

    @Override
    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);
        // Null fields are skipped. An object built with the full constructor and null arguments
        // therefore hands fewer numbers to the writer.
        if (null != sTotalRevenue) {
            oos.a(sTotalRevenue, 0);
        }
        if (null != sCOGS) {
            oos.a(sCOGS, 1);
        }
        if (null != sEBIT) {
            oos.a(sEBIT, 2);
        }
        if (null != sNetIncome) {
            oos.a(sNetIncome, 3);
        }
        if (null != sNetIncomeToCS) {
            oos.a(sNetIncomeToCS, 4);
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
        // Same numbers and order as writeTo; the precision flag comes back last.
        this.sTotalRevenue = ois.a(0, false);
        this.sCOGS = ois.a(1, false);
        this.sEBIT = ois.a(2, false);
        this.sNetIncome = ois.a(3, false);
        this.sNetIncomeToCS = ois.a(4, false);
        this.sPeriodDesc = ois.a(5, false);
        this.sFinancialYear = ois.a(6, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
