/*
 * Holds a stock's share-structure reply: a result code, five figures kept as strings, and a
 * message. writeTo and readFrom serialize these under tags 0 to 6 in declaration order, and the
 * two must agree on each tag. The value endStruct returns is stored and passed to beginStruct on
 * the next write.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkStructRsp extends JceStruct {
    /**
     * Defaults are 0 and empty strings, so a fresh instance writes all seven tags; only iRet is
     * written unconditionally.
     */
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
    public void writeTo(JceOutputStream oos) {
        // A string left null is omitted from the output rather than written empty, so readers see
        // that tag as absent.
        oos.beginStruct(_jce_double_precision_);
        oos.write(iRet, 0);
        if (null != sPaidUpSharesComShare) {
            oos.write(sPaidUpSharesComShare, 1);
        }
        if (null != sListedShares) {
            oos.write(sListedShares, 2);
        }
        if (null != sNotHKShares) {
            oos.write(sNotHKShares, 3);
        }
        if (null != sNotShared) {
            oos.write(sNotShared, 4);
        }
        if (null != sDailyQuote) {
            oos.write(sDailyQuote, 5);
        }
        if (null != sMsg) {
            oos.write(sMsg, 6);
        }
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        // Every field is read with false, marking it as not required; the int read passes the
        // current iRet to select the int overload.
        this.iRet = ois.read(this.iRet, 0, false);
        this.sPaidUpSharesComShare = ois.readString(1, false);
        this.sListedShares = ois.readString(2, false);
        this.sNotHKShares = ois.readString(3, false);
        this.sNotShared = ois.readString(4, false);
        this.sDailyQuote = ois.readString(5, false);
        this.sMsg = ois.readString(6, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
