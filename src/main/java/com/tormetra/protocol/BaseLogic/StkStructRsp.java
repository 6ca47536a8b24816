package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Response with share-structure strings. writeTo and readFrom must use the same numbers, 0 to 6.
 */
public final class StkStructRsp extends JceStruct {
    public int iRet = 0;
    public String sPaidUpSharesComShare = "";
    public String sListedShares = "";
    public String sNotHKShares = "";
    public String sNotShared = "";
    public String sDailyQuote = "";
    public String sMsg = "";


    public StkStructRsp(){
    }

    public StkStructRsp(int iRet, String sPaidUpSharesComShare, String sListedShares, String sNotHKShares, String sNotShared, String sDailyQuote, String sMsg) {
        this.iRet = iRet;
        this.sPaidUpSharesComShare = sPaidUpSharesComShare;
        this.sListedShares = sListedShares;
        this.sNotHKShares = sNotHKShares;
        this.sNotShared = sNotShared;
        this.sDailyQuote = sDailyQuote;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);
        // iRet is always passed on; each string below is passed only when not null.
        oos.a(iRet, 0);
        if (null != sPaidUpSharesComShare) {
            oos.a(sPaidUpSharesComShare, 1);
        }
        if (null != sListedShares) {
            oos.a(sListedShares, 2);
        }
        if (null != sNotHKShares) {
            oos.a(sNotHKShares, 3);
        }
        if (null != sNotShared) {
            oos.a(sNotShared, 4);
        }
        if (null != sDailyQuote) {
            oos.a(sDailyQuote, 5);
        }
        if (null != sMsg) {
            oos.a(sMsg, 6);
        }
        oos.b();
    }

    @Override
    public void readFrom(b ois) {
        ois.c();
        // Same number order as writeTo. The precision flag is restored last, mirroring its first
        // place on write.
        this.iRet = ois.a(this.iRet, 0, false);
        this.sPaidUpSharesComShare = ois.a(1, false);
        this.sListedShares = ois.a(2, false);
        this.sNotHKShares = ois.a(3, false);
        this.sNotShared = ois.a(4, false);
        this.sDailyQuote = ois.a(5, false);
        this.sMsg = ois.a(6, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
