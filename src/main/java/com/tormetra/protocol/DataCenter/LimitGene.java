/*
 * Summarizes a stock's limit-up history on JCE tags 0 to 3: the one-year limit-up day count, the
 * one-year count of two-day first-board days, the latest limit-up date and the change from the
 * historical high.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 涨停打板基因
 */
public final class LimitGene extends JceStruct {
    /**
     * 近一年涨停天数
     */
    public int iUpCount1y = 0;
    /**
     * 近一年两天首板天数
     */
    public int iUpCtnDay1y = 0;
    /**
     * 近期涨停日
     */
    public String sNearUpDate = "";
    /**
     * 距历史高点涨跌幅
     */
    public float fHighUpRange = 0F;

    public LimitGene() {
    }

    public LimitGene(int iUpCount1y, int iUpCtnDay1y, String sNearUpDate, float fHighUpRange) {
        this.iUpCount1y = iUpCount1y;
        this.iUpCtnDay1y = iUpCtnDay1y;
        this.sNearUpDate = sNearUpDate;
        this.fHighUpRange = fHighUpRange;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        oS.write(iUpCount1y, 0);
        oS.write(iUpCtnDay1y, 1);
        // Only the date string can be null, so tag 2 is the one tag that may be missing from the
        // output; the three numbers on tags 0, 1 and 3 are always written.
        if (null != sNearUpDate) {
            oS.write(sNearUpDate, 2);
        }
        oS.write(fHighUpRange, 3);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        iUpCount1y = iS.read(iUpCount1y, 0, false);
        iUpCtnDay1y = iS.read(iUpCtnDay1y, 1, false);
        sNearUpDate = iS.readString(2, false);
        fHighUpRange = iS.read(fHighUpRange, 3, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
