/*
 * Holds a financial-ratio summary of two ratios plus period and year, all as strings, and
 * serializes it as a JCE struct under tags 0 to 3. writeTo skips null strings and readFrom reads
 * each tag as not required. UsStkFinanceRsp nests it under tag 1.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class US_FR_KEY extends JceStruct {
    /**
     * Empty-string defaults mean a new instance writes all four tags.
     */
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
    public void writeTo(JceOutputStream oos) {
        // Write order and tag numbers mirror readFrom; the two must change together.
        oos.beginStruct(_jce_double_precision_);
        if (null != sProfitMargin) {
            oos.write(sProfitMargin, 0);
        }
        if (null != sATROE) {
            oos.write(sATROE, 1);
        }
        if (null != sPeriodDesc) {
            oos.write(sPeriodDesc, 2);
        }
        if (null != sFinancialYear) {
            oos.write(sFinancialYear, 3);
        }
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.sProfitMargin = ois.readString(0, false);
        this.sATROE = ois.readString(1, false);
        this.sPeriodDesc = ois.readString(2, false);
        this.sFinancialYear = ois.readString(3, false);
        // Kept so the next writeTo passes the same value to beginStruct.
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
