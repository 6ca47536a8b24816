/*
 * Holds one stock record of ten public fields and converts it to and from the tagged stream format
 * of JceOutputStream and JceInputStream. writeTo emits each field under a fixed tag from 0 to 9,
 * and readFrom reads the same tags back in the same order, so the tag beside each field is the
 * contract between the two sides. No field is checked, and the no-argument constructor gives zeros
 * and an empty sCode.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlockStockZT extends JceStruct {
    static int cache_eType = 0;

    public int iMarket;

    public String sCode;

    public int iZTTime;

    public int eType;

    public int iConNum;

    public long lLastZTVol;

    public double dLastZTRatio;

    public int iLastZTTime;

    public double dLTValue;

    public int iOpenNum;

    public FBlockStockZT() {
        iMarket = 0;
        sCode = "";
        iZTTime = 0;
        eType = 0;
        iConNum = 0;
        lLastZTVol = 0L;
        dLastZTRatio = 0.0;
        iLastZTTime = 0;
        dLTValue = 0.0;
        iOpenNum = 0;
    }

    /**
     * Stores each argument as given, including a null sCode, which writeTo then leaves out, so tag
     * 1 is absent from the output.
     */
    public FBlockStockZT(int iMarket, String sCode, int iZTTime, int eType, int iConNum, long lLastZTVol, double dLastZTRatio, int iLastZTTime, double dLTValue, int iOpenNum) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTTime = iZTTime;
        this.eType = eType;
        this.iConNum = iConNum;
        this.lLastZTVol = lLastZTVol;
        this.dLastZTRatio = dLastZTRatio;
        this.iLastZTTime = iLastZTTime;
        this.dLTValue = dLTValue;
        this.iOpenNum = iOpenNum;
    }

    /**
     * beginStruct must come before any field and endStruct after the last. Every numeric field is
     * always written, even at zero, so only tag 1 can be missing.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(iMarket, 0);
        if (null != sCode) {
            os.write(sCode, 1);
        }
        os.write(iZTTime, 2);
        os.write(eType, 3);
        os.write(iConNum, 4);
        os.write(lLastZTVol, 5);
        os.write(dLastZTRatio, 6);
        os.write(iLastZTTime, 7);
        os.write(dLTValue, 8);
        os.write(iOpenNum, 9);
        os.endStruct();
    }

    /**
     * Each numeric read receives the field's current value as its first argument, while sCode is
     * read with readString and gets no such value. endStruct's result is kept in
     * _jce_double_precision_, and the next writeTo passes it to beginStruct, so an instance that
     * is read and then re-encoded hands the same value back.
     */
    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        iMarket = is.read(iMarket, 0, false);
        sCode = is.readString(1, false);
        iZTTime = is.read(iZTTime, 2, false);
        eType = is.read(eType, 3, false);
        iConNum = is.read(iConNum, 4, false);
        lLastZTVol = is.read(lLastZTVol, 5, false);
        dLastZTRatio = is.read(dLastZTRatio, 6, false);
        iLastZTTime = is.read(iLastZTTime, 7, false);
        dLTValue = is.read(dLTValue, 8, false);
        iOpenNum = is.read(iOpenNum, 9, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
