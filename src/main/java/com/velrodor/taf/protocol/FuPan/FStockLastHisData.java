package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 股票对应的历史数据
 */
public final class FStockLastHisData extends JceStruct {

    /**
     * A shared one-element array with a default FStockLastHis, passed to readFrom. Keep it
     * unchanged.
     */
    static FStockLastHis[] cache_hisData = (FStockLastHis[]) new FStockLastHis[1];

    static {
        cache_hisData[0] = new FStockLastHis();
    }

    /**
     * 市场
     */
    public int iMarket = 0;

    /**
     * 证券代码
     */
    public String sCode = "";

    /**
     * 历史数据
     */
    public FStockLastHis[] hisData = null;

    public FStockLastHisData() {
    }

    public FStockLastHisData(int iMarket, String sCode, FStockLastHis[] hisData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.hisData = hisData;
    }

    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(iMarket, 0);
        // sCode starts as "" and is left out only if set to null. iMarket is always written.
        if (sCode != null) {
            os.a(sCode, 1);
        }
        if (hisData != null) {
            os.a(hisData, 2);
        }
        os.b();
    }

    public void readFrom(b is) {
        is.c();
        iMarket = is.a(iMarket, 0, false);
        sCode = is.a(1, false);
        hisData = (FStockLastHis[]) is.a(cache_hisData, 2, false);
        _jce_double_precision_ = is.b();
    }

    public void display(StringBuilder sb, int level) {
    }
}
