/*
 * Holds one balance-sheet summary, with every figure and the period and year kept as strings, and
 * serializes it as a JCE struct under tags 0 to 6. It has no result code of its own, so tag 0 is
 * the first string. UsStkFinanceRsp carries an instance under tag 3. writeTo skips null strings,
 * readFrom reads every tag as not required, and the value endStruct returns is kept for the next
 * beginStruct.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class US_BS_KEY extends JceStruct {
    /**
     * Every field defaults to an empty string, so a new instance writes all seven tags until one
     * is set to null.
     */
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
     * Stores arguments unchanged; passing null for any of them removes that tag from the next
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
    public void writeTo(JceOutputStream oos) {
        // Tag numbers here must match those in readFrom field for field, or a round trip would
        // swap values.
        oos.beginStruct(_jce_double_precision_);
        if (null != sTotalCurrentAssets) {
            oos.write(sTotalCurrentAssets, 0);
        }
        if (null != sTotalCurrentLiabilities) {
            oos.write(sTotalCurrentLiabilities, 1);
        }
        if (null != sTotalAssets) {
            oos.write(sTotalAssets, 2);
        }
        if (null != sTotalLiabilities) {
            oos.write(sTotalLiabilities, 3);
        }
        if (null != sTotalEquity) {
            oos.write(sTotalEquity, 4);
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
        this.sTotalCurrentAssets = ois.readString(0, false);
        this.sTotalCurrentLiabilities = ois.readString(1, false);
        this.sTotalAssets = ois.readString(2, false);
        this.sTotalLiabilities = ois.readString(3, false);
        this.sTotalEquity = ois.readString(4, false);
        this.sPeriodDesc = ois.readString(5, false);
        this.sFinancialYear = ois.readString(6, false);
        // Kept so the next writeTo passes the same value to beginStruct.
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
