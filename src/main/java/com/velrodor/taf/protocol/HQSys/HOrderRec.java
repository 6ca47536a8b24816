/*
 * One tick trade record: time, sequence number, price, volume, trade kind, side and order number.
 * All seven fields are primitives written at tags 0 to 6 without conditions. readFrom restores
 * them in the same order, each read as optional with its current value as the fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * TICK 成交记录
 */
public final class HOrderRec extends JceStruct {
    static int defaultTradeKind = 0;
    static int defaultOPType = 0;

    public long lTime = 0;              //成交时间
    /**
     * lTradeNo and lOrderNo are separate longs at tags 1 and 6, so swapping their tags on one side
     * would mix them up without any type error.
     */
    public long lTradeNo = 0;           //序号
    public double dPrice = 0;           //成交价格
    public long lVolume = 0;            //成交量
    public int eTradeKind = 0;          //成交类别
    /**
     * Only 1 and 2 are given a meaning in the field note; any other value passes through encoding
     * unchanged, since no check is made.
     */
    public int eOPType = 0;             //买卖方向（买盘,卖盘）（1，买单主动 2，卖单主动）
    public long lOrderNo = 0;           //订单号

    public HOrderRec() {
    }

    public HOrderRec(long lTime, long lTradeNo, double dPrice, long lVolume, int eTradeKind, int eOPType, long lOrderNo) {
        this.lTime = lTime;
        this.lTradeNo = lTradeNo;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.eTradeKind = eTradeKind;
        this.eOPType = eOPType;
        this.lOrderNo = lOrderNo;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        os.write(lTime, 0);
        os.write(lTradeNo, 1);
        os.write(dPrice, 2);
        os.write(lVolume, 3);
        os.write(eTradeKind, 4);
        os.write(eOPType, 5);
        os.write(lOrderNo, 6);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        lTime = is.read(lTime, 0, false);
        lTradeNo = is.read(lTradeNo, 1, false);
        dPrice = is.read(dPrice, 2, false);
        lVolume = is.read(lVolume, 3, false);
        eTradeKind = is.read(eTradeKind, 4, false);
        eOPType = is.read(eOPType, 5, false);
        lOrderNo = is.read(lOrderNo, 6, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
