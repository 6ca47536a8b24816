package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Unlike the other records here, sCode takes number 0 and iMarket number 1. Keep that pairing in
 * both methods.
 */
public final class FBlockZTData extends JceStruct {
    public String sCode;

    public int iMarket;

    public int iUpNum;

    public double dUpRatio;

    public int iZTNum;

    /**
     * Both stock arrays start null and are written only when set, under numbers 5 and 6.
     */
    public FBlockStockZT[] vecZTStock;

    public FBlockStockUnZT[] vecUnZTStock;

    /**
     * Comes after the two arrays, at number 7, in both methods.
     */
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
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        if (null != sCode) {
            os.a(sCode, 0);
        }
        os.a(iMarket, 1);
        os.a(iUpNum, 2);
        os.a(dUpRatio, 3);
        os.a(iZTNum, 4);
        if (null != vecZTStock) {
            os.a(vecZTStock, 5);
        }
        if (null != vecUnZTStock) {
            os.a(vecUnZTStock, 6);
        }
        os.a(iTotalNum, 7);
        os.b();
    }

    /**
     * Two shared templates, one per array type, built once in the static block. readFrom passes
     * them to the array reads, so they must not be changed.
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
    public void readFrom(b is) {
        is.c();
        sCode = is.a(0, false);
        iMarket = is.a(iMarket, 1, false);
        iUpNum = is.a(iUpNum, 2, false);
        dUpRatio = is.a(dUpRatio, 3, false);
        iZTNum = is.a(iZTNum, 4, false);
        vecZTStock = (FBlockStockZT[]) is.a(cache_vecZTStock, 5, false);
        vecUnZTStock = (FBlockStockUnZT[]) is.a(cache_vecUnZTStock, 6, false);
        iTotalNum = is.a(iTotalNum, 7, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
