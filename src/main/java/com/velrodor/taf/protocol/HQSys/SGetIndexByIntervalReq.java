/*
 * Request for an interval query on index data, carrying client info, a type, a market, a code, a
 * start number, a count, a TQ value and a period at JCE tags 0 to 7. writeTo writes the client
 * info only when it is set, then writes every scalar field in tag order. readFrom reads the same
 * tags back, requiring tags 1 to 5 and accepting tags 0, 6 and 7 as optional. The inherited
 * precision flag goes into beginWrite and is replaced by what endRead returns.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalReq extends JceStruct {
    /**
     * Template instance passed to the reader so tag 0 is decoded as a ClientInfo struct.
     */
    static ClientInfo cache_stClientInfo = new ClientInfo();
    static int cache_eType = 0;
    static int cache_ePeriod = 0;

    public ClientInfo stClientInfo = null;
    public int eType = 0;
    public short shtMarket = 0;
    public String sCode = "";
    public long uiStartNum = 0;
    public int ushtNum = 0;
    /**
     * Starts at 1, not 0. readFrom passes the current value as the fallback for optional tag 6, so
     * a new request keeps 1 when that tag is absent.
     */
    public short shtTQ = 1;
    public int ePeriod = 0;

    public SGetIndexByIntervalReq() {
    }

    public SGetIndexByIntervalReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, long uiStartNum, int ushtNum, short shtTQ, int ePeriod) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.uiStartNum = uiStartNum;
        this.ushtNum = ushtNum;
        this.shtTQ = shtTQ;
        this.ePeriod = ePeriod;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginWrite(_jce_double_precision_);
        // A null client info leaves tag 0 off the wire, which readFrom accepts because it reads
        // that tag as optional.
        if (this.stClientInfo != null) {
            oos.write(this.stClientInfo, 0);
        }
        oos.write(this.eType, 1);
        oos.write(this.shtMarket, 2);
        oos.write(this.sCode, 3);
        oos.write(this.uiStartNum, 4);
        oos.write(this.ushtNum, 5);
        oos.write(this.shtTQ, 6);
        oos.write(this.ePeriod, 7);
        oos.endWrite();
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.beginRead();
        // The cached instance serves only as a type template for the reader.
        this.stClientInfo = (ClientInfo) ios.read(cache_stClientInfo, 0, false);
        this.eType = ios.read(this.eType, 1, true);
        this.shtMarket = ios.read(this.shtMarket, 2, true);
        this.sCode = ios.readString(3, true);
        this.uiStartNum = ios.read(this.uiStartNum, 4, true);
        this.ushtNum = ios.read(this.ushtNum, 5, true);
        this.shtTQ = ios.read(this.shtTQ, 6, false);
        this.ePeriod = ios.read(this.ePeriod, 7, false);
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
