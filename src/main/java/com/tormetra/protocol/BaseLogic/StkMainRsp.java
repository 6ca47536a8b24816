/*
 * Holds one stock's main profile reply and converts it to and from the JCE tagged binary form
 * through writeTo and readFrom. Each field has a fixed numeric tag from 0 to 14 in declaration
 * order. The writer and the reader must use the same tag for each field, or values land in the
 * wrong field. iRet and iCompanyCode are always written, and each string is written only when
 * non-null. The value endStruct returns is kept, so the next writeTo passes it on to beginStruct.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkMainRsp extends JceStruct {
    /**
     * Ints default to 0 and strings to empty, so a new instance writes all 15 tags; any string
     * later set to null, by the full constructor or by direct assignment, drops its tag from
     * writeTo.
     */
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

    /**
     * Assigns each argument as given without checks; null strings are accepted and only cause
     * those tags to be skipped on write.
     */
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
    public void writeTo(JceOutputStream oos) {
        // Writes follow tag order 0 to 14; a new field needs an unused tag added in the same
        // position in both writeTo and readFrom.
        oos.beginStruct(_jce_double_precision_);
        oos.write(iRet, 0);
        if (null != sChiname) {
            oos.write(sChiname, 1);
        }
        if (null != sChiNameAbbr) {
            oos.write(sChiNameAbbr, 2);
        }
        if (null != sEngName) {
            oos.write(sEngName, 3);
        }
        if (null != sEngNameAbbr) {
            oos.write(sEngNameAbbr, 4);
        }
        if (null != sSecuAbbr) {
            oos.write(sSecuAbbr, 5);
        }
        oos.write(iCompanyCode, 6);
        if (null != sListedDate) {
            oos.write(sListedDate, 7);
        }
        if (null != sIssuePrice) {
            oos.write(sIssuePrice, 8);
        }
        if (null != sIssueVol) {
            oos.write(sIssueVol, 9);
        }
        if (null != sBusiness) {
            oos.write(sBusiness, 10);
        }
        if (null != sSecuMarket) {
            oos.write(sSecuMarket, 11);
        }
        if (null != sPEOStatus) {
            oos.write(sPEOStatus, 12);
        }
        if (null != sSecuCategory) {
            oos.write(sSecuCategory, 13);
        }
        if (null != sMsg) {
            oos.write(sMsg, 14);
        }
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        // Passing the current int selects the int overload of read, and false marks the field as
        // not required, as it does for every field below.
        this.iRet = ois.read(this.iRet, 0, false);
        this.sChiname = ois.readString(1, false);
        this.sChiNameAbbr = ois.readString(2, false);
        this.sEngName = ois.readString(3, false);
        this.sEngNameAbbr = ois.readString(4, false);
        this.sSecuAbbr = ois.readString(5, false);
        this.iCompanyCode = ois.read(this.iCompanyCode, 6, false);
        this.sListedDate = ois.readString(7, false);
        this.sIssuePrice = ois.readString(8, false);
        this.sIssueVol = ois.readString(9, false);
        this.sBusiness = ois.readString(10, false);
        this.sSecuMarket = ois.readString(11, false);
        this.sPEOStatus = ois.readString(12, false);
        this.sSecuCategory = ois.readString(13, false);
        this.sMsg = ois.readString(14, false);
        // Keeping what endStruct returns lets a later writeTo hand the same value back to
        // beginStruct across a read-then-write round trip.
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
