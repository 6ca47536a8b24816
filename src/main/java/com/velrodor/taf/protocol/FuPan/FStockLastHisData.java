/*
 * Pairs a market and security code with an array of FStockLastHis entries, under JCE tags 0, 1 and
 * 2. The market int is always written, while the code and the array are skipped when null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 股票对应的历史数据
 */
public final class FStockLastHisData extends JceStruct {

    /**
     * Slot 0 is filled in the static block, so the tag 2 array read has an FStockLastHis element
     * to model entries on.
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

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(iMarket, 0);
        // sCode is skipped only when set to null; its default value is still written.
        if (sCode != null) {
            os.write(sCode, 1);
        }
        if (hisData != null) {
            os.write(hisData, 2);
        }
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        iMarket = is.read(iMarket, 0, false);
        // The string comes from readString rather than from a typed default, so tag 1 is taken
        // entirely from the reader's result.
        sCode = is.readString(1, false);
        hisData = (FStockLastHis[]) is.read(cache_hisData, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
