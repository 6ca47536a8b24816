package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 *
 * 单个股票的所有板块的历史
 *
 */
public final class FBlockStockTrail extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";
    /**
     * Each FBlockStockData element has its own iMarket and sCode as well. This class does not
     * relate them to the outer pair.
     */
    public FBlockStockData[] vecData = null;

    public FBlockStockTrail() {
    }

    public FBlockStockTrail(int iMarket, String sCode, FBlockStockData[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.vecData = vecData;
    }

    /**
     * vecData sits at field 2, after the market and code. A null array is skipped, while an empty
     * one is written.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(iMarket, 0);
        if (sCode != null) {
            _os.a(sCode, 1);
        }
        if (vecData != null) {
            _os.a(vecData, 2);
        }
        _os.b();
    }

    static FBlockStockData[] cache_vecData;

    static {
        cache_vecData = new FBlockStockData[1];
        FBlockStockData element = new FBlockStockData();
        cache_vecData[0] = element;
    }

    public void readFrom(b _is) {
        _is.c();
        this.iMarket = _is.a(this.iMarket, 0, false);
        this.sCode = _is.a(1, false);
        this.vecData = (FBlockStockData[]) (FBlockStockData[]) _is.a(cache_vecData, 2, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
