/*
 * Holds an income-statement summary of five figures plus period and year, all as strings, and
 * serializes it as a JCE struct under tags 0 to 6. writeTo omits any null string and readFrom
 * reads every tag as not required. The value endStruct returns is kept for the next beginStruct.
 * UsStkFinanceRsp nests an instance under tag 2.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class US_IS_KEY extends JceStruct {
    /**
     * Every field defaults to an empty string, so a fresh instance writes all seven tags.
     */
    public String sTotalRevenue = "";
    public String sCOGS = "";
    public String sEBIT = "";
    public String sNetIncome = "";
    public String sNetIncomeToCS = "";
    public String sPeriodDesc = "";
    public String sFinancialYear = "";


    public US_IS_KEY(){
    }

    /**
     * Arguments are stored as given; a null argument removes that field's tag from serialized
     * output.
     */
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
    public void writeTo(JceOutputStream oos) {
        // Tags run 0 to 6 in declaration order and must stay identical to those used in readFrom.
        oos.beginStruct(_jce_double_precision_);
        if (null != sTotalRevenue) {
            oos.write(sTotalRevenue, 0);
        }
        if (null != sCOGS) {
            oos.write(sCOGS, 1);
        }
        if (null != sEBIT) {
            oos.write(sEBIT, 2);
        }
        if (null != sNetIncome) {
            oos.write(sNetIncome, 3);
        }
        if (null != sNetIncomeToCS) {
            oos.write(sNetIncomeToCS, 4);
        }
        if (null != sPeriodDesc) {
            oos.write(sPeriodDesc, 5);
        }
        if (null != sFinancialYear) {
            oos.write(sFinancialYear, 6);
        }
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.sTotalRevenue = ois.readString(0, false);
        this.sCOGS = ois.readString(1, false);
        this.sEBIT = ois.readString(2, false);
        this.sNetIncome = ois.readString(3, false);
        this.sNetIncomeToCS = ois.readString(4, false);
        this.sPeriodDesc = ois.readString(5, false);
        this.sFinancialYear = ois.readString(6, false);
        // Kept so the next writeTo passes the same value to beginStruct.
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
