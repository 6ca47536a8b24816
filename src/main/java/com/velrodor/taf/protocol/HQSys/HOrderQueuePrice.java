/*
 * One price level of a bid or ask queue: price, volume at that level, large-order volume, order
 * count and a status code. All five are always written at tags 0 to 4 and read back as optional in
 * the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 叫价队列
 */
public final class HOrderQueuePrice extends JceStruct {
    static int defaultStatus = 0;
    public double dPrice = 0;           //委托价格
    public long lSumVol = 0;            //该实档委托量
    public long lBigVol = 0;            //委托大量
    public long lTotalOrder = 0;        //委托档数
    /**
     * Sent as a plain int at tag 4; readFrom passes the current value as the fallback when the tag
     * is missing.
     */
    public int eStatus = 0;             //记录状态

    public HOrderQueuePrice() {
    }

    public HOrderQueuePrice(double dPrice, long lSumVol, long lBigVol, long lTotalOrder, int eStatus) {
        this.dPrice = dPrice;
        this.lSumVol = lSumVol;
        this.lBigVol = lBigVol;
        this.lTotalOrder = lTotalOrder;
        this.eStatus = eStatus;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // There are no reference fields, so every tag is present in each encoded instance and no
        // null checks are needed.
        os.beginStruct(this._jce_double_precision_);
        os.write(dPrice, 0);
        os.write(lSumVol, 1);
        os.write(lBigVol, 2);
        os.write(lTotalOrder, 3);
        os.write(eStatus, 4);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        dPrice = is.read(dPrice, 0, false);
        lSumVol = is.read(lSumVol, 1, false);
        lBigVol = is.read(lBigVol, 2, false);
        lTotalOrder = is.read(lTotalOrder, 3, false);
        eStatus = is.read(eStatus, 4, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
