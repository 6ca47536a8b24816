/*
 * Request for index data by start position, encoding client info, type, market, code, start
 * position and count as tags 0 to 5. Client info is written only when non-null, and the other
 * fields are always written. On decode, tags 1 to 3 are required and tags 0, 4 and 5 are optional.
 * A sender can therefore leave out the start position and count, and those fields then keep their
 * current values.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByStartPosReq extends JceStruct {
    /**
     * Prototype that tells the reader to decode tag 0 as a ClientInfo struct.
     */
    static ClientInfo cache_stClientInfo = new ClientInfo();
    static int cache_eType = 0;

    public ClientInfo stClientInfo = null;
    public int eType = 0;
    public short shtMarket = 0;
    public String sCode = "";
    public int iStartPos = 0;
    public int iNum = 0;

    public SGetIndexByStartPosReq() {
    }

    public SGetIndexByStartPosReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, int iStartPos, int iNum) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iStartPos = iStartPos;
        this.iNum = iNum;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginWrite(_jce_double_precision_);
        if (this.stClientInfo != null) {
            oos.write(this.stClientInfo, 0);
        }
        oos.write(this.eType, 1);
        oos.write(this.shtMarket, 2);
        oos.write(this.sCode, 3);
        oos.write(this.iStartPos, 4);
        oos.write(this.iNum, 5);
        oos.endWrite();
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.beginRead();
        // Optional, so a request sent without client info still decodes.
        this.stClientInfo = (ClientInfo) ios.read(cache_stClientInfo, 0, false);
        this.eType = ios.read(this.eType, 1, true);
        this.shtMarket = ios.read(this.shtMarket, 2, true);
        this.sCode = ios.readString(3, true);
        // Optional, with the current value as the fallback, so a new object keeps 0 here and for
        // iNum when the tags are absent.
        this.iStartPos = ios.read(this.iStartPos, 4, false);
        this.iNum = ios.read(this.iNum, 5, false);
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
