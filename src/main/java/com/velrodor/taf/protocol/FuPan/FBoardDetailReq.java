/*
 * Bundles a HeaderInfo from the HQSys package at tag 0 with iMarket, sCode, iDate and eType at
 * tags 1 to 4. writeTo and readFrom visit these tags in the same order, and the header is the only
 * nested struct.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBoardDetailReq extends JceStruct {
    static int cache_eType = 0;
    /**
     * Null in the no-argument constructor, so a default instance writes no tag 0 unless a header
     * is assigned first.
     */
    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader;
    public int iMarket;
    public String sCode;
    public int iDate;
    public int eType;

    public FBoardDetailReq() {
        stHeader = null;
        iMarket = 0;
        sCode = "";
        iDate = 0;
        eType = 0;
    }

    public FBoardDetailReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, int iMarket, String sCode, int iDate, int eType) {
        this.stHeader = stHeader;
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.eType = eType;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        // The header and sCode are the two optional fields and are skipped when null. iMarket,
        // iDate and eType are always written.
        if (null != stHeader) {
            os.write(stHeader, 0);
        }
        os.write(iMarket, 1);
        if (null != sCode) {
            os.write(sCode, 2);
        }
        os.write(iDate, 3);
        os.write(eType, 4);
        os.endStruct();
    }

    /**
     * A single default HeaderInfo built once at class load and passed to the tag 0 read. The
     * returned object is cast to HeaderInfo and becomes stHeader.
     */
    static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader;

    static {
        cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) is.read(cache_stHeader, 0, false);
        iMarket = is.read(iMarket, 1, false);
        sCode = is.readString(2, false);
        iDate = is.read(iDate, 3, false);
        eType = is.read(eType, 4, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
