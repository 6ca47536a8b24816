/*
 * Pairs iMarket and sCode with iZTDay, dTotalRatio and an array of FStockLastHis records, encoding
 * them under tags 0 to 4 with the array last. readFrom restores the same tags in order and
 * replaces vecData with whatever array the stream yields for tag 4.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlockZTStatic extends JceStruct {
    public int iMarket;

    public String sCode;

    public int iZTDay;

    public double dTotalRatio;

    public FStockLastHis[] vecData;

    public FBlockZTStatic() {
        iMarket = 0;
        sCode = "";
        iZTDay = 0;
        dTotalRatio = 0.0;
        vecData = null;
    }

    public FBlockZTStatic(int iMarket, String sCode, int iZTDay, double dTotalRatio, FStockLastHis[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTDay = iZTDay;
        this.dTotalRatio = dTotalRatio;
        this.vecData = vecData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(iMarket, 0);
        if (null != sCode) {
            os.write(sCode, 1);
        }
        os.write(iZTDay, 2);
        os.write(dTotalRatio, 3);
        // vecData defaults to null and is then left out, so writing a default instance emits only
        // tags 0 to 3, with sCode written as its empty string.
        if (null != vecData) {
            os.write(vecData, 4);
        }
        os.endStruct();
    }

    /**
     * Holds one default FStockLastHis, created at class load and shared by all readFrom calls as
     * the argument for tag 4.
     */
    static FStockLastHis[] cache_vecData;

    static {
        cache_vecData = new FStockLastHis[1];
        cache_vecData[0] = new FStockLastHis();
    }

    /**
     * Numeric reads receive the current field value as their first argument, and readString for
     * sCode does not. endStruct's result is saved for the next writeTo.
     */
    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        iMarket = is.read(iMarket, 0, false);
        sCode = is.readString(1, false);
        iZTDay = is.read(iZTDay, 2, false);
        dTotalRatio = is.read(dTotalRatio, 3, false);
        vecData = (FStockLastHis[]) is.read(cache_vecData, 4, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
