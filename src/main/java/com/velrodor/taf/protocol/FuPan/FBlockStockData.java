package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 *
 * 单个数据
 *
 */
public final class FBlockStockData extends JceStruct {

    /**
     * iMarket and sCode come first at numbers 0 and 1, the same layout as FBlockStockTrail and
     * FBlockStockUnZT.
     */
    public int iMarket = 0;
    public String sCode = "";
    public int iZTNum = 0;
    public int iLeadNum = 0;
    public int iMaxCon = 0;
    public FStockTrailDetail[] vecDetail = null;

    public FBlockStockData() {
    }

    public FBlockStockData(int iMarket, String sCode, int iZTNum, int iLeadNum, int iMaxCon, FStockTrailDetail[] vecDetail) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTNum = iZTNum;
        this.iLeadNum = iLeadNum;
        this.iMaxCon = iMaxCon;
        this.vecDetail = vecDetail;
    }

    /**
     * The three counts are always written. sCode and vecDetail are written only when non-null, so
     * a null detail list differs from an empty one.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(iMarket, 0);
        if (sCode != null) {
            _os.a(sCode, 1);
        }
        _os.a(iZTNum, 2);
        _os.a(iLeadNum, 3);
        _os.a(iMaxCon, 4);
        if (vecDetail != null) {
            _os.a(vecDetail, 5);
        }
        _os.b();
    }

    /**
     * Shared one-element array passed to the reader for field 5.
     */
    static FStockTrailDetail[] cache_vecDetail;

    static {
        cache_vecDetail = new FStockTrailDetail[1];
        FStockTrailDetail element = new FStockTrailDetail();
        cache_vecDetail[0] = element;
    }

    public void readFrom(b _is) {
        _is.c();
        this.iMarket = _is.a(this.iMarket, 0, false);
        this.sCode = _is.a(1, false);
        this.iZTNum = _is.a(this.iZTNum, 2, false);
        this.iLeadNum = _is.a(this.iLeadNum, 3, false);
        this.iMaxCon = _is.a(this.iMaxCon, 4, false);
        this.vecDetail = (FStockTrailDetail[]) (FStockTrailDetail[]) _is.a(cache_vecDetail, 5, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
