package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Response carrying a security's basic profile. writeTo and readFrom pair each field with the same
 * number, 0 to 14, so a field renumbered in one method only stops matching the other.
 */
public final class StkMainRsp extends JceStruct {
    public int iRet = 0;
    public String sChiname = "";
    public String sChiNameAbbr = "";
    public String sEngName = "";
    public String sEngNameAbbr = "";
    public String sSecuAbbr = "";
    public int iCompanyCode = 0;
    public String sListedDate = "";
    public String sIssuePrice = "";
    public String sIssueVol = "";
    public String sBusiness = "";
    public String sSecuMarket = "";
    public String sPEOStatus = "";
    public String sSecuCategory = "";
    public String sMsg = "";


    public StkMainRsp(){
    }

    public StkMainRsp(int iRet, String sChiname, String sChiNameAbbr, String sEngName, String sEngNameAbbr, String sSecuAbbr, int iCompanyCode, String sListedDate, String sIssuePrice, String sIssueVol, String sBusiness, String sSecuMarket, String sPEOStatus, String sSecuCategory, String sMsg) {
        this.iRet = iRet;
        this.sChiname = sChiname;
        this.sChiNameAbbr = sChiNameAbbr;
        this.sEngName = sEngName;
        this.sEngNameAbbr = sEngNameAbbr;
        this.sSecuAbbr = sSecuAbbr;
        this.iCompanyCode = iCompanyCode;
        this.sListedDate = sListedDate;
        this.sIssuePrice = sIssuePrice;
        this.sIssueVol = sIssueVol;
        this.sBusiness = sBusiness;
        this.sSecuMarket = sSecuMarket;
        this.sPEOStatus = sPEOStatus;
        this.sSecuCategory = sSecuCategory;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(c oos) {
        // The inherited precision flag is handed over first here and restored last in readFrom;
        // keep it at both ends.
        oos.a(_jce_double_precision_);
        // Int fields are always passed on because they cannot be null; only the string fields
        // below are checked.
        oos.a(iRet, 0);
        // A null string is skipped, not sent as empty. The full constructor stores its arguments
        // with no check, so a null passed there drops that number from the output.
        if (null != sChiname) {
            oos.a(sChiname, 1);
        }
        if (null != sChiNameAbbr) {
            oos.a(sChiNameAbbr, 2);
        }
        if (null != sEngName) {
            oos.a(sEngName, 3);
        }
        if (null != sEngNameAbbr) {
            oos.a(sEngNameAbbr, 4);
        }
        if (null != sSecuAbbr) {
            oos.a(sSecuAbbr, 5);
        }
        oos.a(iCompanyCode, 6);
        if (null != sListedDate) {
            oos.a(sListedDate, 7);
        }
        if (null != sIssuePrice) {
            oos.a(sIssuePrice, 8);
        }
        if (null != sIssueVol) {
            oos.a(sIssueVol, 9);
        }
        if (null != sBusiness) {
            oos.a(sBusiness, 10);
        }
        if (null != sSecuMarket) {
            oos.a(sSecuMarket, 11);
        }
        if (null != sPEOStatus) {
            oos.a(sPEOStatus, 12);
        }
        if (null != sSecuCategory) {
            oos.a(sSecuCategory, 13);
        }
        if (null != sMsg) {
            oos.a(sMsg, 14);
        }
        oos.b();
    }

    @Override
    public void readFrom(b ois) {
        ois.c();
        // Reads follow the same number order as writeTo, 0 up to 14, with the ints at 0 and 6.
        this.iRet = ois.a(this.iRet, 0, false);
        this.sChiname = ois.a(1, false);
        this.sChiNameAbbr = ois.a(2, false);
        this.sEngName = ois.a(3, false);
        this.sEngNameAbbr = ois.a(4, false);
        this.sSecuAbbr = ois.a(5, false);
        this.iCompanyCode = ois.a(this.iCompanyCode, 6, false);
        this.sListedDate = ois.a(7, false);
        this.sIssuePrice = ois.a(8, false);
        this.sIssueVol = ois.a(9, false);
        this.sBusiness = ois.a(10, false);
        this.sSecuMarket = ois.a(11, false);
        this.sPEOStatus = ois.a(12, false);
        this.sSecuCategory = ois.a(13, false);
        this.sMsg = ois.a(14, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
