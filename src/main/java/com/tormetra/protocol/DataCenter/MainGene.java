/*
 * Bundles a stock's block-trade and trading-pattern counts over the past year, the latest
 * block-trade date and its net buy amount, as a JCE struct on tags 0 to 5. writeTo emits the five
 * numeric fields unconditionally and the date only when it is non-null. readFrom reads all six
 * tags back as optional in the same order and keeps the precision flag from endStruct for the next
 * writeTo.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 核心基因
 */
public final class MainGene extends JceStruct {
    /**
     * 近一年大宗交易天数
     */
    public int iDtlCount1y = 0;
    /**
     * 近期大宗交易日
     */
    public String sNearDtlDate = "";
    /**
     * 近期大宗交易净买入
     */
    public float fNearNetBuy = 0F;
    /**
     * 近一年二次交易天数
     */
    public int iSecTradeCount1y = 0;
    /**
     * 近一年斩杀线天数
     */
    public int iCutCount1y = 0;
    /**
     * 近一年尾盘溢价天数
     */
    public int iPremCount1y = 0;

    public MainGene() {
    }

    public MainGene(int iDtlCount1y, String sNearDtlDate, float fNearNetBuy, int iSecTradeCount1y, int iCutCount1y,
            int iPremCount1y) {
        this.iDtlCount1y = iDtlCount1y;
        this.sNearDtlDate = sNearDtlDate;
        this.fNearNetBuy = fNearNetBuy;
        this.iSecTradeCount1y = iSecTradeCount1y;
        this.iCutCount1y = iCutCount1y;
        this.iPremCount1y = iPremCount1y;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        oS.write(iDtlCount1y, 0);
        if (null != sNearDtlDate) {
            oS.write(sNearDtlDate, 1);
        }
        oS.write(fNearNetBuy, 2);
        oS.write(iSecTradeCount1y, 3);
        oS.write(iCutCount1y, 4);
        oS.write(iPremCount1y, 5);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        // Each numeric read falls back to the field's current value, so on a fresh object a
        // missing count reads as 0 and a missing amount as 0.0.
        iDtlCount1y = iS.read(iDtlCount1y, 0, false);
        sNearDtlDate = iS.readString(1, false);
        fNearNetBuy = iS.read(fNearNetBuy, 2, false);
        iSecTradeCount1y = iS.read(iSecTradeCount1y, 3, false);
        iCutCount1y = iS.read(iCutCount1y, 4, false);
        iPremCount1y = iS.read(iPremCount1y, 5, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
