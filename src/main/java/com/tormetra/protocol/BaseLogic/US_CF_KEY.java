/*
 * Holds one cash-flow summary of three net flows plus period and year, all as strings, and
 * serializes it as a JCE struct. The tags used are 0, 1, 3, 4 and 5, with no field on tag 2.
 * writeTo and readFrom apply the same numbers, and UsStkFinanceRsp nests an instance under tag 4.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class US_CF_KEY extends JceStruct {
    /**
     * Strings default to empty, so all five tags are written until one is set to null.
     */
    public String sNetCFOperating = "";
    public String sNetCFInvesting = "";
    public String sNetCFFinancing = "";
    public String sPeriodDesc = "";
    public String sFinancialYear = "";


    public US_CF_KEY(){
    }

    public US_CF_KEY(String sNetCFOperating, String sNetCFInvesting, String sNetCFFinancing, String sPeriodDesc, String sFinancialYear) {
        this.sNetCFOperating = sNetCFOperating;
        this.sNetCFInvesting = sNetCFInvesting;
        this.sNetCFFinancing = sNetCFFinancing;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);
        if (null != sNetCFOperating) {
            oos.write(sNetCFOperating, 0);
        }
        if (null != sNetCFInvesting) {
            oos.write(sNetCFInvesting, 1);
        }
        if (null != sNetCFFinancing) {
            // sNetCFFinancing uses tag 3 on both write and read, so any new field must avoid
            // reusing tags already assigned here.
            oos.write(sNetCFFinancing, 3);
        }
        if (null != sPeriodDesc) {
            oos.write(sPeriodDesc, 4);
        }
        if (null != sFinancialYear) {
            oos.write(sFinancialYear, 5);
        }
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.sNetCFOperating = ois.readString(0, false);
        this.sNetCFInvesting = ois.readString(1, false);
        this.sNetCFFinancing = ois.readString(3, false);
        this.sPeriodDesc = ois.readString(4, false);
        this.sFinancialYear = ois.readString(5, false);
        // Kept so the next writeTo passes the same value to beginStruct.
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
