package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * TICK 成交记录
 */
public final class HOrderRec extends JceStruct {
    static int defaultTradeKind = 0;
    static int defaultOPType = 0;

    public long lTime = 0;              //成交时间
    /**
     * lTradeNo and lOrderNo are separate fields with tags 1 and 6. The writes follow tag order 0
     * to 6.
     */
    public long lTradeNo = 0;           //序号
    public double dPrice = 0;           //成交价格
    public long lVolume = 0;            //成交量
    public int eTradeKind = 0;          //成交类别
    /**
     * The default 0 matches neither of the listed directions, 1 or 2.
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
    public void writeTo(c os) {
        os.a(this._jce_double_precision_);
        // Every field is primitive, so all seven are always written. Keep the tag numbers
        // identical in readFrom.
        os.a(lTime, 0);
        os.a(lTradeNo, 1);
        os.a(dPrice, 2);
        os.a(lVolume, 3);
        os.a(eTradeKind, 4);
        os.a(eOPType, 5);
        os.a(lOrderNo, 6);
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        lTime = is.a(lTime, 0, false);
        lTradeNo = is.a(lTradeNo, 1, false);
        dPrice = is.a(dPrice, 2, false);
        lVolume = is.a(lVolume, 3, false);
        eTradeKind = is.a(eTradeKind, 4, false);
        eOPType = is.a(eOPType, 5, false);
        lOrderNo = is.a(lOrderNo, 6, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
