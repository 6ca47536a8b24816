/*
 * Encodes a request with an optional HeaderInfo, a code string and five ints at JCE tags 0 to 6. A
 * null header or null code is skipped on write, and every tag, the code included, is optional on
 * read. The full constructor's parameters follow the tag order, not the order the fields are
 * declared in, so a positional call must follow tags 0 to 6.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
     * The no-argument constructor zeroes all five ints and uses an empty code, so a default
     * request writes tags 1 to 6 and omits only the header.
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
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        if (this.stHeader != null) {
            oos.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            oos.write(this.sCode, 1);
        }
        oos.write(this.ePushFlag, 2);
        oos.write(this.iStatPos, 3);
        oos.write(this.iWantNum, 4);
        oos.write(this.eTransType, 5);
        oos.write(this.iReversePos, 6);
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.stHeader = (HeaderInfo) ois.read(cache_stHeader, 0, false);
        // Tag 1 is read optionally here, whereas HTickDataReq requires its code tag, so a stream
        // lacking the code still decodes.
        this.sCode = ois.readString(1, false);
        this.ePushFlag = ois.read(this.ePushFlag, 2, false);
        this.iStatPos = ois.read(this.iStatPos, 3, false);
        this.iWantNum = ois.read(this.iWantNum, 4, false);
        this.eTransType = ois.read(this.eTransType, 5, false);
        this.iReversePos = ois.read(this.iReversePos, 6, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
