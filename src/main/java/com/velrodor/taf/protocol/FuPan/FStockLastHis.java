/*
 * One day of history for a stock: the trading date, the change in percent and the previous day's
 * limit-up count, under JCE tags 0 to 2. All three are primitives, written every time and read
 * back as optional with their current values as defaults.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 个股最新历史数据
 */
public final class FStockLastHis extends JceStruct {

    /**
     * 交易日期
     */
    public int iDate = 0;

    /**
     * 涨幅(百分比的值)
     */
    public double dRatio = 0;

    /**
     * 昨日涨停数
     */
    public int iZTNum = 0;

    public FStockLastHis() {
    }

    public FStockLastHis(int iDate, double dRatio, int iZTNum) {
        this.iDate = iDate;
        this.dRatio = dRatio;
        this.iZTNum = iZTNum;
    }

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(iDate, 0);
        // dRatio carries the percentage value itself, so a 2.5% rise travels as 2.5, not 0.025.
        os.write(dRatio, 1);
        os.write(iZTNum, 2);
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        iDate = is.read(iDate, 0, false);
        dRatio = is.read(dRatio, 1, false);
        iZTNum = is.read(iZTNum, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
