/*
 * Holds sCode, iMarket, iUpNum, dUpRatio and iZTNum, two stock arrays (FBlockStockZT at tag 5 and
 * FBlockStockUnZT at tag 6) and iTotalNum at tag 7. Unlike the sibling types, sCode takes tag 0
 * and iMarket tag 1 here, so any reader must follow this class's own numbering. writeTo and
 * readFrom walk tags 0 to 7 in the same order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlockZTData extends JceStruct {
    public String sCode;

    public int iMarket;

    public int iUpNum;

    public double dUpRatio;

    public int iZTNum;

    public FBlockStockZT[] vecZTStock;

    public FBlockStockUnZT[] vecUnZTStock;

    public int iTotalNum;

    public FBlockZTData() {
        sCode = "";
        iMarket = 0;
        iUpNum = 0;
        dUpRatio = 0.0;
        iZTNum = 0;
        vecZTStock = null;
        vecUnZTStock = null;
        iTotalNum = 0;
    }

    /**
     * Neither this constructor nor writeTo checks the counts against the arrays: iZTNum need not
     * equal vecZTStock.length, nor iTotalNum the combined length of both arrays.
     */
    public FBlockZTData(String sCode, int iMarket, int iUpNum, double dUpRatio, int iZTNum, FBlockStockZT[] vecZTStock, FBlockStockUnZT[] vecUnZTStock, int iTotalNum) {
        this.sCode = sCode;
        this.iMarket = iMarket;
        this.iUpNum = iUpNum;
        this.dUpRatio = dUpRatio;
        this.iZTNum = iZTNum;
        this.vecZTStock = vecZTStock;
        this.vecUnZTStock = vecUnZTStock;
        this.iTotalNum = iTotalNum;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        // sCode, vecZTStock and vecUnZTStock are each skipped when null, so any of tags 0, 5 and 6
        // may be missing, while tags 1 to 4 and 7 are always present.
        if (null != sCode) {
            os.write(sCode, 0);
        }
        os.write(iMarket, 1);
        os.write(iUpNum, 2);
        os.write(dUpRatio, 3);
        os.write(iZTNum, 4);
        if (null != vecZTStock) {
            os.write(vecZTStock, 5);
        }
        if (null != vecUnZTStock) {
            os.write(vecUnZTStock, 6);
        }
        os.write(iTotalNum, 7);
        os.endStruct();
    }

    /**
     * One sample array per array field, each holding a single default element. They are built once
     * in the static block below and reused by readFrom for tags 5 and 6.
     */
    static FBlockStockZT[] cache_vecZTStock;

    static FBlockStockUnZT[] cache_vecUnZTStock;

    static {
        cache_vecZTStock = new FBlockStockZT[1];
        cache_vecZTStock[0] = new FBlockStockZT();
        cache_vecUnZTStock = new FBlockStockUnZT[1];
        cache_vecUnZTStock[0] = new FBlockStockUnZT();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        sCode = is.readString(0, false);
        iMarket = is.read(iMarket, 1, false);
        iUpNum = is.read(iUpNum, 2, false);
        dUpRatio = is.read(dUpRatio, 3, false);
        iZTNum = is.read(iZTNum, 4, false);
        vecZTStock = (FBlockStockZT[]) is.read(cache_vecZTStock, 5, false);
        vecUnZTStock = (FBlockStockUnZT[]) is.read(cache_vecUnZTStock, 6, false);
        iTotalNum = is.read(iTotalNum, 7, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
