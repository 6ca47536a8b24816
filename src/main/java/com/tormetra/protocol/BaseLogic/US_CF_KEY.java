package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Cash-flow key figures numbered 0, 1, 3, 4 and 5. Number 2 is unused, and writeTo and readFrom
 * agree on that gap.
 */
public final class US_CF_KEY extends JceStruct {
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
    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);
        if (null != sNetCFOperating) {
            oos.a(sNetCFOperating, 0);
        }
        if (null != sNetCFInvesting) {
            oos.a(sNetCFInvesting, 1);
        }
        if (null != sNetCFFinancing) {
            // Keep 3 in both methods. Moving it to 2 on one side only would leave the other side
            // reading a number that is never written.
            oos.a(sNetCFFinancing, 3);
        }
        if (null != sPeriodDesc) {
            oos.a(sPeriodDesc, 4);
        }
        if (null != sFinancialYear) {
            oos.a(sFinancialYear, 5);
        }
        oos.b();
    }

    @Override
    public void readFrom(b ois) {
        ois.c();
        this.sNetCFOperating = ois.a(0, false);
        this.sNetCFInvesting = ois.a(1, false);
        this.sNetCFFinancing = ois.a(3, false);
        this.sPeriodDesc = ois.a(4, false);
        this.sFinancialYear = ois.a(5, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
