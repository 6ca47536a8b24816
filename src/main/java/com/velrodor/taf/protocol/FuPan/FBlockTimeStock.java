/*
 * Carries five fields (iMarket, sCode, iTime, eType, iConNum) and serves as the element type of
 * FBlockTimeData's vecStock. writeTo encodes them under tags 0 to 4, and readFrom reads them back
 * in the same order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlockTimeStock extends JceStruct {
    static int cache_eType = 0;

    public int iMarket;

    public String sCode;

    public int iTime;

    public int eType;

    public int iConNum;

    public FBlockTimeStock() {
        iMarket = 0;
        sCode = "";
        iTime = 0;
        eType = 0;
        iConNum = 0;
    }

    public FBlockTimeStock(int iMarket, String sCode, int iTime, int eType, int iConNum) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iTime = iTime;
        this.eType = eType;
        this.iConNum = iConNum;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(iMarket, 0);
        // sCode is the only field that can be skipped. A null value, which the five-argument
        // constructor accepts, leaves tag 1 absent.
        if (null != sCode) {
            os.write(sCode, 1);
        }
        os.write(iTime, 2);
        os.write(eType, 3);
        os.write(iConNum, 4);
        os.endStruct();
    }

    /**
     * Tags 0 to 4 must stay aligned with writeTo. endStruct's result is stored in
     * _jce_double_precision_ and handed back to beginStruct on the next writeTo, so a read
     * followed by a write keeps that value.
     */
    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        iMarket = is.read(iMarket, 0, false);
        sCode = is.readString(1, false);
        iTime = is.read(iTime, 2, false);
        eType = is.read(eType, 3, false);
        iConNum = is.read(iConNum, 4, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
