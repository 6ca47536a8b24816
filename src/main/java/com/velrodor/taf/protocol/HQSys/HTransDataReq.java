package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * The header takes 0. sCode, ePushFlag, iStatPos, iWantNum, eTransType and iReversePos take 1 to
 * 6, in constructor order rather than declaration order.
 */
public final class HTransDataReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    static int cache_eTransType;
    static int cache_ePushFlag;
    public String sCode;
    public int eTransType;
    public int iReversePos;
    public int iStatPos;
    public int iWantNum;
    public int ePushFlag;
    public HeaderInfo stHeader;

    static {
        cache_stHeader = new HeaderInfo();
        cache_ePushFlag = 0;
        cache_eTransType = 0;
    }

    /**
     * Every default is zero or empty, so iWantNum starts at 0 here, unlike the 100 in
     * HTickDataReq.
     */
    public HTransDataReq() {
        this.stHeader = null;
        this.sCode = "";
        this.ePushFlag = 0;
        this.iStatPos = 0;
        this.iWantNum = 0;
        this.eTransType = 0;
        this.iReversePos = 0;
    }

    public HTransDataReq(HeaderInfo stHeader, String sCode, int ePushFlag, int iStatPos, int iWantNum, int eTransType, int iReversePos) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
        this.iStatPos = iStatPos;
        this.iWantNum = iWantNum;
        this.eTransType = eTransType;
        this.iReversePos = iReversePos;
    }

    @Override
    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        // Both the header and sCode are skipped on write when null. The five int fields are always
        // written.
        if (this.stHeader != null) {
            oos.a(this.stHeader, 0);
        }
        if (this.sCode != null) {
            oos.a(this.sCode, 1);
        }
        oos.a(this.ePushFlag, 2);
        oos.a(this.iStatPos, 3);
        oos.a(this.iWantNum, 4);
        oos.a(this.eTransType, 5);
        oos.a(this.iReversePos, 6);
        oos.b();
    }

    @Override
    public void readFrom(b ois) {
        ois.c();
        // stHeader is read through the shared cache_stHeader, and sCode is read with no current
        // value passed in.
        this.stHeader = (HeaderInfo) ois.a(cache_stHeader, 0, false);
        this.sCode = ois.a(1, false);
        this.ePushFlag = ois.a(this.ePushFlag, 2, false);
        this.iStatPos = ois.a(this.iStatPos, 3, false);
        this.iWantNum = ois.a(this.iWantNum, 4, false);
        this.eTransType = ois.a(this.eTransType, 5, false);
        this.iReversePos = ois.a(this.iReversePos, 6, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
